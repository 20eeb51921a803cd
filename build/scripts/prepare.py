#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) for build/app.

1. Unpacks each AAR that copy-dependencies put in target/aars: its classes.jar and libs/*.jar onto
   target/classes (Maven puts no AAR on a class path), its res/ and manifest kept for aapt.
2. Rewrites the library resources that Debian's aapt 1 rejects.
3. Merges the app manifest with the libraries' components and permissions.
4. Runs aapt: R.java for the app and every library package, and the resource apk Robolectric loads.
5. Copies src/main/java and stubs/sdk, less the files of build/left-out.txt, to the compiled tree;
   the app manifest's components (and application class) whose class is left out are dropped.
6. Writes com.ixrodor.app.BuildConfig and com/android/tools/test_config.properties.
Usage: prepare.py ROOT TARGET API_BASE_URL
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT, TARGET, API_BASE_URL = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]), sys.argv[3]
APP_PACKAGE = "com.ixrodor.app"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
AAR_DIR = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def unpack_aars():
    libs = []
    for aar in sorted(glob.glob(os.path.join(AAR_DIR, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(UNPACKED, name)
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.startswith("META-INF/") or member.endswith(".kotlin_module") \
                                    or "/services/" in member:
                                z.extract(member, CLASSES)
            fix_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        libs.append(out)
    return libs


def fix_res(res):
    if not os.path.isdir(res):
        return
    # Folders for API 30 and later need a newer framework than Debian's (API 29).
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = text
        if macros:
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            for _ in range(5):
                new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        # aapt 1 knows no <id> element.
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        # format= on a framework attribute inside a styleable.
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
        # Percent dimensions.
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
        if "/layout" in path:
            new = new.replace('"@id/', '"@+id/')
        new = new.replace("android:lStar", "lStar")
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def lib_package(lib):
    manifest = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def compiled(name):
    """Whether the app's class name (a.b.C) is in the compiled tree."""
    package, _, simple = name.rpartition(".")
    folder = os.path.join(TARGET, "generated-sources", "app", *package.split("."))
    for path in glob.glob(os.path.join(folder, "*.kt")) + glob.glob(os.path.join(folder, "*.java")):
        if re.search(r"\b(class|object)\s+%s\b" % re.escape(simple), open(path, encoding="utf-8").read()):
            return True
    return False


def drop_left_out_components(app):
    app = re.sub(r'\s*<(activity|service|receiver|provider)\b[^>]*android:name="([^"]+)"[^>]*?(?:/>|>.*?</\1>)',
                 lambda m: m.group(0) if compiled(m.group(2)) else "", app, flags=re.S)
    return re.sub(r'(<application\b[^>]*?)\s+android:name="([^"]+)"',
                  lambda m: m.group(0) if compiled(m.group(2)) else m.group(1), app, count=1)


def merge_manifest(libs):
    app = drop_left_out_components(open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8").read())
    components, permissions = [], []
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        text = re.sub(r"<!--.*?-->", "", open(path, encoding="utf-8").read(), flags=re.S)
        permissions += re.findall(r"<uses-permission\b[^>]*/>", text)
        body = re.search(r"<application\b[^>]*?(?:/>|>(.*?)</application>)", text, re.S)
        if body and body.group(1):
            components.append(body.group(1))
    merged = app.replace("${applicationId}", APP_PACKAGE)
    extra = "\n".join(components).replace("${applicationId}", APP_PACKAGE)
    if "</application>" in merged:
        merged = merged.replace("</application>", extra + "\n    </application>", 1)
    else:
        merged = re.sub(r"(<application\b[^>]*?)\s*/>", r"\1>" + extra.replace("\\", "\\\\") + "</application>", merged, 1)
    have = set(re.findall(r'<uses-permission[^>]*android:name="([^"]+)"', merged))
    perms = []
    for p in permissions:
        name = re.search(r'android:name="([^"]+)"', p).group(1).replace("${applicationId}", APP_PACKAGE)
        if name not in have:
            have.add(name)
            perms.append('<uses-permission android:name="%s"/>' % name)
    merged = merged.replace("<application", "\n".join(perms) + "\n    <application", 1)
    if "xmlns:tools" not in merged:
        merged = merged.replace("<manifest ", '<manifest xmlns:tools="http://schemas.android.com/tools" ', 1)
    out = os.path.join(TARGET, "AndroidManifest.xml")
    open(out, "w", encoding="utf-8").write(merged)
    return out


def run_aapt(libs, manifest):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [os.path.join(ROOT, "src/main/res")] + [os.path.join(lib, "res") for lib in libs
                                                        if os.path.isdir(os.path.join(lib, "res"))]
    packages = sorted({p for p in map(lib_package, libs) if p} | {"com.ixrodor.ivy"})
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "--extra-packages", ":".join(packages),
           "--min-sdk-version", "24", "--target-sdk-version", "35", "-J", gen, "-F", apk]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    # Libraries' assets (jLatexMath's fonts) go into the apk beside the app's, as Gradle merges them.
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "assets")):
            cmd += ["-A", os.path.join(lib, "assets")]
    if subprocess.run(cmd).returncode:
        sys.exit("aapt failed")
    # Library bytecode reads R.styleable.ColorStateListItem_android_lStar, renamed above for aapt 1.
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(r, encoding="utf-8").read()
        if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
            text = re.sub(r"(\s*public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)",
                          r"\1\n    public static final int ColorStateListItem_android_lStar = \2;", text)
            open(r, "w", encoding="utf-8").write(text)
    return apk


def copy_sources():
    out = os.path.join(TARGET, "generated-sources", "app")
    shutil.rmtree(out, ignore_errors=True)
    left_out = []
    for line in open(os.path.join(ROOT, "build/left-out.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            left_out.append(line.rstrip("/"))
    for base in ["src/main/java", "stubs/sdk"]:
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), top)
                if any(rel == p or rel.startswith(p + "/") for p in left_out):
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, f), dest)


def write_build_config():
    d = os.path.join(TARGET, "generated-sources", "buildconfig", "com", "ixrodor", "app")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "BuildConfig.java"), "w").write(f"""package com.ixrodor.app;

public final class BuildConfig {{
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "{APP_PACKAGE}";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "global";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /** The API server's base URL; the system property api.base.url (set by tests) overrides the build's. */
  public static final String API_BASE_URL = System.getProperty("api.base.url", "{API_BASE_URL}");
}}
""")


def write_test_config(manifest, apk):
    d = os.path.join(TARGET, "generated-test-resources", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.abspath(apk)}\n")
        f.write(f"android_merged_manifest={os.path.abspath(manifest)}\n")
        f.write(f"android_merged_assets={os.path.abspath(assets)}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


libs = unpack_aars()
copy_sources()
manifest = merge_manifest(libs)
apk = run_aapt(libs, manifest)
write_build_config()
write_test_config(manifest, apk)
