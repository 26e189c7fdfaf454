#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  android-build.sh <basedir> <builddir>
#  1. unpacks every AAR listed (':'-separated, in ~/.m2) by dependency:build-classpath in <builddir>/aars.txt
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into <builddir>/classes, so javac and
#     surefire see them (Maven never puts an AAR on a class path)
#  3. runs aapt v1 over the app's res + every AAR's res, generating R.java for the app package
#     and for every library package into <builddir>/generated-sources/r, and the resource
#     apk <builddir>/resources.ap_ (resources.arsc + compiled XML + assets)
#  4. writes com/android/tools/test_config.properties (read by Robolectric) into test-classes
# Needs Debian packages: aapt android-framework-res unzip
set -euo pipefail
BASE=$1; OUT=$2
APP_PKG=cn.tortaza.mrpassword
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

EXP=$OUT/aar-exploded; GEN=$OUT/generated-sources/r; CLASSES=$OUT/classes
ASSETS=$BASE/src/main/assets
# target/classes is rebuilt from scratch each time so no class of another library version stays
rm -rf "$EXP" "$GEN" "$CLASSES"; mkdir -p "$EXP" "$GEN" "$CLASSES"
res_args=(-S "$BASE/src/main/res" -S "$BASE/stubs/res")   # first -S wins over the later ones (overlays)
pkgs=(com.tapapk.pininputview)   # the stand-in PinInputView's own R
IFS=: read -r -a aars < "$OUT/aars.txt" || true   # file has no trailing newline
i=0
for aar in "${aars[@]}"; do
  i=$((i+1)); d=$EXP/$(printf '%02d' $i)-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
done
# jar metadata of the unpacked libraries is not wanted in target/classes
rm -rf "$CLASSES/META-INF" "$CLASSES/module-info.class"

aapt_args=(package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${res_args[@]}"
  -J "$GEN"
  --custom-package "$APP_PKG"
  -F "$OUT/resources.ap_")
if [ -d "$ASSETS" ]; then aapt_args+=(-A "$ASSETS"); fi
if [ ${#pkgs[@]} -gt 0 ]; then
  aapt_args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
"$AAPT" "${aapt_args[@]}"

# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; android_resource_apk
# alone is enough here (manifest and assets are then taken from the apk)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
