#!/usr/bin/env python3
"""Build helper for the Maven build (no Android Gradle plugin here).

  aar.py unpack LIBS_TARGET
      Unzips each AAR of LIBS_TARGET/aar-files: classes.jar (and any libs/*.jar) into LIBS_TARGET/classes,
      res/ and AndroidManifest.xml into LIBS_TARGET/aar/<name>/, with res/ rewritten to forms Debian's aapt
      reads. Also zips the framework resources of android-all 14 into LIBS_TARGET/framework/android.apk.
  aar.py aapt APP_DIR LIBS_TARGET
      Runs aapt over APP_DIR/../src/main/res and every AAR's res/: writes R.java for the app package, for
      each library package and for each package the code imports R from, and the resource apk Robolectric
      loads (APP_DIR/target/resources.apk).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

# Packages the first commit imports R from, besides the app's own (com.elnetra.android).
CODE_R_PACKAGES = [
    "com.elnetra.base", "com.elnetra.featurefirst", "com.elnetra.featuremain", "com.elnetra.pelritix",
    "resources", "featuremain", "app", "app.resource", "res", "app.inject",
]


def rewrite_values(text):
    # <id name="x"/> -> <item type="id" name="x"/>
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # format on attrs of the android namespace
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    # percentage dimens
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def unpack(target):
    classes = os.path.join(target, "classes")
    out = os.path.join(target, "aar")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    files = sorted(os.listdir(os.path.join(target, "aar-files")))
    for f in files:
        name = f[:-4]
        dest = os.path.join(out, name)
        os.makedirs(dest)
        with zipfile.ZipFile(os.path.join(target, "aar-files", f)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    tmp = os.path.join(dest, os.path.basename(entry))
                    with open(tmp, "wb") as fh:
                        fh.write(z.read(entry))
                    with zipfile.ZipFile(tmp) as cz:
                        for c in cz.namelist():
                            if c.endswith("/") or c.startswith("META-INF/") and not (c.startswith("META-INF/services") or c.endswith(".kotlin_module")):
                                continue
                            cz.extract(c, classes)
                    os.remove(tmp)
                elif entry == "AndroidManifest.xml" or (entry.startswith("res/") and not entry.endswith("/")):
                    z.extract(entry, dest)
        rewrite_res(os.path.join(dest, "res"))
    framework(target)


def rewrite_res(res):
    if not os.path.isdir(res):
        return
    macros = {}
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                t = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2)
    for d in sorted(os.listdir(res)):
        path = os.path.join(res, d)
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            p = os.path.join(path, f)
            if not f.endswith(".xml"):
                continue
            t = open(p, encoding="utf-8").read()
            n = t
            for k, v in macros.items():
                n = n.replace("@macro/" + k, v)
            n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", n)
            if d.startswith("values"):
                n = rewrite_values(n)
            if d.startswith("layout"):
                n = n.replace('"@id/', '"@+id/')
            if n != t:
                open(p, "w", encoding="utf-8").write(n)


def framework(target):
    src = os.path.join(target, "framework", "android-all-14.jar")
    apk = os.path.join(target, "framework", "android.apk")
    with zipfile.ZipFile(src) as z, zipfile.ZipFile(apk, "w") as out:
        for entry in ("AndroidManifest.xml", "resources.arsc"):
            out.writestr(entry, z.read(entry))


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def aapt(app_dir, libs_target):
    root = os.path.dirname(os.path.abspath(app_dir))
    target = os.path.join(app_dir, "target")
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    aars = os.path.join(libs_target, "aar")
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        pkg = package_of(os.path.join(d, "AndroidManifest.xml"))
        if os.path.isdir(os.path.join(d, "res")):
            res_dirs.append(os.path.join(d, "res"))
            if pkg:
                packages.append(pkg)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", os.path.join(libs_target, "framework", "android.apk"),
           "-J", gen, "-F", os.path.join(target, "resources.apk"),
           "--extra-packages", ":".join(sorted(set(packages + CODE_R_PACKAGES)))]
    cmd += ["-S", os.path.join(root, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    # Robolectric finds the resources through this file on the test class path.
    cfg = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=target/resources.apk\n")
        fh.write("android_merged_manifest=../src/main/AndroidManifest.xml\n")
        fh.write("android_custom_package=com.elnetra.android\n")


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        aapt(sys.argv[2], sys.argv[3])
