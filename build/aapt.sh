#!/bin/bash
# Called by Maven (phase generate-sources): puts the AARs' classes on the class paths,
# rewrites their aapt2-era resources for Debian's aapt v1, and runs aapt once to make R
# (the app's and each library package's) and the resource apk that Robolectric reads.
set -euo pipefail
BASE="$1"
FRAMEWORK="$2"
T="$BASE/target"
AARS="$T/aars"
OUT="$T/aar"
mkdir -p "$OUT" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

RES_ARGS=()
PKGS=()
for scope in compile runtime provided test; do
  [ -d "$AARS/$scope" ] || continue
  if [ "$scope" = test ]; then DEST="$T/test-classes"; else DEST="$T/classes"; fi
  for aar in "$AARS/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$OUT/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # aapt v1 cannot read <id name=".."/>, format on android: attrs in styleables, forward @id refs
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} + 2>/dev/null || true
      find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
        -exec sed -i -e 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$DEST" -x 'META-INF/*' 2>/dev/null || true
    for lib in "$dir"/libs/*.jar; do
      [ -e "$lib" ] && unzip -q -o "$lib" -d "$DEST" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$T/generated-sources/r" \
  -F "$T/cardiydealer.apk"

mkdir -p "$BASE/src/main/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/cardiydealer.apk
android_custom_package=com.welratia.cardiydealer
EOF
