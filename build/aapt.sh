#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class path and makes the R classes and the resource APK
# with Debian's aapt (see README.md, "Build"). Run by Maven at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}   # the build folder (Maven's project.build.directory)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/aapt

unpack() { # $1: folder of .aar files, $2: where their classes go
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      # aapt1 takes neither the <id name=".."/> shorthand nor the API 31 android:lStar attribute
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\/>/d' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} + 2>/dev/null || true
      # nor resources past API 29 (framework-res's level), nor a forward @id in a layout
      [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
      # nor <macro> and fraction dimens: put each one's value where it is named
      python3 - "$d/res" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<(?:macro|dimen) name="([^"]+)">([^<]*%|[^<]*(?=</macro>))</(?:macro|dimen)>')
values = {}
for f in files:
    values.update(macro.findall(open(f, encoding='utf-8').read()))
if values:
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'@(?:macro|dimen)/([A-Za-z0-9_.]+)', lambda m: values.get(m.group(1), m.group(0)), macro.sub('', text))
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
PY
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    rm -f "$2/module-info.class"
  done
}
unpack $T/aars $T/classes
unpack $T/aars-test $T/test-classes

res=(-S src/main/res)
pkgs=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/aapt --extra-packages "$extra" --output-text-symbols $T \
  -F $T/app-resources.apk >/dev/null
# ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar: alias it to app:lStar
find $T/generated-sources/aapt -name R.java -exec sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' {} +

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/app-resources.apk
android_custom_package=com.calreren.sdk
PROPS
