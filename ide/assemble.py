#!/usr/bin/env python3
"""Lays out the IDE in TARGET/ide from the jars copied to TARGET/jars: each bundle as
plugins/<Bundle-SymbolicName>_<Bundle-Version>.jar, and configuration/config.ini naming them all."""
import os, shutil, sys, zipfile

START = {"org.apache.felix.scr": "@2:start", "org.eclipse.equinox.common": "@2:start",
         "org.eclipse.equinox.event": "@2:start", "org.eclipse.core.runtime": "@4:start"}
NOT_LISTED = ("org.eclipse.osgi", "org.eclipse.equinox.launcher")


def headers(jar):
    with zipfile.ZipFile(jar) as z:
        text = z.read("META-INF/MANIFEST.MF").decode("utf-8").replace("\r\n", "\n")
    result = {}
    for line in text.replace("\n ", "").splitlines():
        if ":" in line:
            key, value = line.split(":", 1)
            result[key.strip()] = value.strip()
    return result


def main(target):
    home = os.path.join(target, "ide")
    shutil.rmtree(home, ignore_errors=True)
    os.makedirs(os.path.join(home, "plugins"))
    os.makedirs(os.path.join(home, "configuration"))
    bundles = []
    for name in sorted(os.listdir(os.path.join(target, "jars"))):
        h = headers(os.path.join(target, "jars", name))
        if "Bundle-SymbolicName" not in h:
            print("assemble: not a bundle, left out: " + name)
            continue
        bsn = h["Bundle-SymbolicName"].split(";")[0].strip()
        jar = "%s_%s.jar" % (bsn, h.get("Bundle-Version", "0.0.0"))
        shutil.copy(os.path.join(target, "jars", name), os.path.join(home, "plugins", jar))
        if bsn not in NOT_LISTED:
            bundles.append("reference:file:" + jar + START.get(bsn, ""))
    with open(os.path.join(home, "configuration", "config.ini"), "w") as f:
        f.write("osgi.bundles=" + ",\\\n ".join(bundles) + "\n")
        f.write("osgi.bundles.defaultStartLevel=4\n")
        f.write("eclipse.product=com.ralnevik.jbds.product.ide\n")
    print("assemble: %d bundles in %s" % (len(bundles), home))


if __name__ == "__main__":
    main(sys.argv[1])
