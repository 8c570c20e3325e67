/*
 * Declares lookups of Member records by id, by email or all sorted by name, and registration of a
 * Member.
 */
package org.jboss.tools.example.springmvc.repo;

import java.util.List;

import org.jboss.tools.example.springmvc.domain.Member;

public interface MemberDao {
    Member findById(Long id);
    Member findByEmail(String email);
    List<Member> findAllOrderedByName();

    /**
     * Persists the {@link Member}
     */
    void register(Member member);
}
