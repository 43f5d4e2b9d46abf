#!/usr/bin/env python3
"""Packages the app's resources with Debian's aapt into target/resources.ap_.

Copies src/main/res to target/res and writes two files into its values/:
public.xml pins every id of the two R classes, which stay the one list of ids;
placeholders.xml declares a blank placeholder for each drawable and raw that has
no file in res/, as art and fonts do not ship (and aapt takes no file whose name
is over 100 characters). Each launcher icon (mipmap) gets a blank drawable file,
as the package's badging reads the icon as a file."""
import pathlib
import re
import shutil
import subprocess

R_CLASSES = ["src/main/java/com/pelneno/app/R.java", "src/main/java/com/eightbitlab/blurview/R.java"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PLACEHOLDERS = {"drawable": "#00000000", "raw": "@raw/keep"}
BLANK_ICON = '<shape xmlns:android="http://schemas.android.com/apk/res/android" />\n'


def resource_ids():
    """Yields (type, name, id) for each field of the R classes; styleable is no resource type."""
    for path in R_CLASSES:
        kind = None
        for line in open(path):
            nested = re.search(r"class (\w+) \{", line)
            field = re.search(r"static int (\w+) = (0x[0-9a-f]+);", line)
            if nested:
                kind = nested.group(1)
            elif field and kind != "styleable":
                name = field.group(1).replace("_", ".") if kind == "style" else field.group(1)
                yield kind, name, field.group(2)


def main():
    res = pathlib.Path("target/res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree("src/main/res", res)
    (res / "mipmap").mkdir()
    public, placeholders = [], []
    for kind, name, id in resource_ids():
        public.append(f'  <public type="{kind}" name="{name}" id="{id}" />')
        if kind == "mipmap":
            (res / "mipmap" / f"{name}.xml").write_text(BLANK_ICON)
        elif kind in PLACEHOLDERS and not any(res.glob(f"{kind}/{name}.*")):
            placeholders.append(f'  <item type="{kind}" name="{name}">{PLACEHOLDERS[kind]}</item>')
    for file, lines in (("public.xml", public), ("placeholders.xml", placeholders)):
        (res / "values" / file).write_text("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    subprocess.run(["aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", str(res),
                    "-I", FRAMEWORK, "-F", "target/resources.ap_"], check=True)


if __name__ == "__main__":
    main()
