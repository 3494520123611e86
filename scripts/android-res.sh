#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, makes R with
# Debian's aapt from the app's and the libraries' resources, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

sdirs=(); pkgs=com.bravilia.core
for a in $T/aar/*.aar; do
  d=${a%.aar}
  [ "$a" -nt "$d/.unpacked" ] || continue
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
  # Maven puts no AAR on a class path: their classes go into the output directory.
  if [ -f "$d/classes.jar" ]; then (cd $T/classes && jar xf "$d/classes.jar"); fi
  if [ -d "$d/res" ]; then
    # Three mechanical fixes so that aapt v1 reads the libraries' resources.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.unpacked"
done
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sdirs+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${sdirs[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"

base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.bravilia.jesusfaith
EOF
