/*
 * Maps an Eclipse command id to one of three known actions, falling back to UNKNOWN when no id
 * matches.
 */
package es.um.atica.fundeweb.checkfdw.handlers;

public enum Command {
		CHECK("es.um.atica.fundeweb.checkfdw.commands.checkCommand"),
		UPDATE("es.um.atica.fundeweb.checkfdw.commands.updateCommand"),
		REPAIR("es.um.atica.fundeweb.checkfdw.commands.repairCommand"),
		UNKNOWN("UNKNOWN");

		private String id;

		private Command(final String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public static Command fromString(final String text) {
			for (final Command command : Command.values()) {
				if (command.id.equals(text)) {
					return command;
				}
			}
			// Matching is exact and case-sensitive, so any other text, including null, yields
			// UNKNOWN.
			return UNKNOWN;
		}
}
