#!/bin/bash
# Unpacks the AARs that Maven copied (target/aars, target/test-aars): their classes go to
# target/classes (test-classes for test AARs), their res and assets to aapt with the app's. aapt builds
# target/resources.ap_ and R for the app and every AAR package, and Robolectric is pointed at both.
set -e; shopt -s nullglob
T=target; GEN=$T/generated-sources/r
rm -rf "$GEN" $T/aar-res $T/assets; mkdir -p "$GEN" $T/aar-res $T/assets $T/classes $T/test-classes/com/android/tools
unpack() { (cd "$2" && jar xf "$OLDPWD/$1"); }
for a in $T/aars/*.aar $T/test-aars/*.aar; do rm -rf "${a%.aar}"; mkdir "${a%.aar}"; unpack "$a" "${a%.aar}"; done
for d in $T/test-aars/*/; do [ -f "$d/classes.jar" ] && unpack "$d/classes.jar" $T/test-classes; done
args=(); pkgs=pro.dxys.ad:androidx.navigation.ui
for d in $T/aars/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unpack "$d/classes.jar" $T/classes
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] || continue
  cp -r "$d/res" $T/aar-res/$n
  # aapt 1 wants @+id in layouts and <item type="id"> in values; this layout needs constraintlayout 2.
  find $T/aar-res/$n -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  find $T/aar-res/$n -path '*/values*/*.xml' -exec sed -i -E 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +
  rm -f $T/aar-res/$n/layout/material_timepicker_dialog.xml
  args+=(-S $T/aar-res/$n)
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets
# aapt 1 refuses asset names that are not ASCII: those go into the APK after it.
rm -rf $T/assets-late; mkdir -p $T/assets-late/assets
find $T/assets -maxdepth 1 -type f -name '*[! -~]*' -exec mv {} $T/assets-late/assets/ \;
aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A $T/assets \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages $pkgs
python3 -c 'import os, sys, zipfile
z = zipfile.ZipFile(sys.argv[1], "a")
for name in os.listdir(sys.argv[2]): z.write(os.path.join(sys.argv[2], name), "assets/" + name)
z.close()' $T/resources.ap_ $T/assets-late/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.hongdenglong.appandroid
P
