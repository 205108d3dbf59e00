#!/bin/sh
# Run by exec-maven-plugin (generate-sources) in the project dir, after maven-dependency-plugin
# copied the AARs to target/aar/main (compile/runtime scope) and target/aar/test (test only).
# 1. unzips each AAR's classes.jar into target/classes (main) or target/test-classes (test);
# 2. links src/main/res and the main AARs' res/ with Debian's aapt v1 into target/resources.ap_
#    and generates the libraries' R classes in target/generated-sources/aapt (not the app's R);
# 3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
set -eu
B=$(pwd); T=$B/target; X=$T/aar-x; G=$T/generated-sources/aapt
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$G"; mkdir -p "$X" "$G" "$T/classes" "$T/test-classes/com/android/tools"
S=""; P=""
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  k=$(basename "$(dirname "$a")"); d=$X/$k/$(basename "$a" .aar); out=$T/classes
  if [ "$k" = test ]; then out=$T/test-classes; fi
  mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
  if [ "$k" = test ]; then continue; fi
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -n1)" ]; then S="$S -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # an AAR with a non-empty R.txt needs its R class; androidx.fragment.R is committed in src
  if [ -s "$d/R.txt" ] && [ "$p" != androidx.fragment ]; then P="$P:$p"; fi
done
rm -f "$T/classes/module-info.class" "$T/test-classes/module-info.class"
# aapt v1 knows neither aapt2's <id name=".."/> nor API 31's android:lStar (androidx.core >= 1.7).
# android_lStar keeps the field R.styleable.ColorStateListItem_android_lStar that core reads.
find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res $S -I "$FW" -J "$G" -F "$T/resources.ap_" --extra-packages "${P#:}"
rm -f "$G/com/example/consumerapp/R.java"   # the committed R is compiled instead
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.consumerapp
EOF
