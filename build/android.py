#!/usr/bin/env python3
"""Android part of the Maven build (run in generate-sources).

Unpacks each AAR that Maven copied to target/aar/{main,test}: its classes.jar and libs/*.jar go into
target/classes (test-only AARs into target/test-classes), its res/ goes to aapt after a small rewrite of
the forms aapt v1 can't read. One aapt run then makes every R class and the resource apk, and Robolectric
is pointed at them through com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else "target")
root = os.path.dirname(target)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_PACKAGES = ["com.tj.tjbase", "com.tj.tjuser", "com.tj.tjmediasub", "com.tj.baoliao", "com.tj.tjaudio",
                "com.tj.tjhuodong", "com.tj.tjvideo", "com.tj.tjvote", "com.tj.tjweather", "com.tj.tjweb"]


def unpack_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF/"):
                z.extract(n, dest)


def fix_res(res):
    """Rewrites the resource forms aapt v1 rejects."""
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
        new = re.sub(r"<macro\b[^>]*>.*?</macro>", "", new, flags=re.S)
        new = re.sub(r"<dimen name=\"[^\"]+\">[^<]*%</dimen>", "", new)
        new = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', new)
        new = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", new)
        if "values" in os.path.basename(os.path.dirname(path)):
            def dedupe(m):
                seen = set()
                def once(a):
                    if a.group(1) in seen:
                        return ""
                    seen.add(a.group(1))
                    return a.group(0)
                return re.sub(r"<attr name=\"([^\"]+)\"\s*/>", once, m.group(0))
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
        else:
            new = re.sub(r"\"@id/", "\"@+id/", new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def unpack_aars(folder, classes, skip=()):
    res_dirs, packages, names = [], [], []
    for aar in sorted(glob.glob(os.path.join(folder, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        names.append(name)
        if name in skip:
            continue
        dest = os.path.join(target, "aar", "x", name)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                unpack_jar(jar, classes)
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res)
            res_dirs.append(res)
    return res_dirs, packages, names


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, packages, names = unpack_aars(os.path.join(target, "aar", "main"), classes)
    unpack_aars(os.path.join(target, "aar", "test"), test_classes, skip=set(names))

    gen = os.path.join(target, "generated-sources", "r")
    apk = os.path.join(target, "aapt", "resources.ap_")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.dirname(apk), exist_ok=True)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(root, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    # Every other package's R is the app's R under its own name (subclasses keep the constants final).
    app_r = os.path.join(gen, "com", "melrelor", "sanyadailys", "R.java")
    text = re.sub(r"public static final class (\w+)", r"public static class \1", open(app_r).read())
    open(app_r, "w").write(text)
    kinds = re.findall(r"public static class (\w+)", text)
    for pkg in dict.fromkeys(OWN_PACKAGES + packages):
        if pkg == "com.melrelor.sanyadailys":
            continue
        folder = os.path.join(gen, *pkg.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % pkg)
            for k in kinds:
                f.write("    public static final class %s extends com.melrelor.sanyadailys.R.%s {}\n" % (k, k))
            f.write("}\n")

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, "com.melrelor.sanyadailys"))


main()
