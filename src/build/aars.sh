#!/usr/bin/env bash
# Unpacks the resolved AARs (lists written by maven-dependency-plugin), makes R with aapt and
# writes Robolectric's test_config.properties. Run by exec-maven-plugin in generate-sources.
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
target=$base/target
own=com.ixrinor.shop.ui.partner:com.sylalor.app.common:com.sylalor.app.skeleton
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
main=$(tr ':' '\n' < "$target/aars-main.txt")
res=() packages=$own n=0
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
  n=$((n + 1)); dir=$target/aars/$n
  unzip -q -o "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$main"; then out=$target/classes; else out=$target/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit 11: nothing but META-INF in the jar
    [ ! -f "$jar" ] || unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${assets[@]}" "${res[@]}" \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixrinor.shop.p
PROPS
