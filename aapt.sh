#!/bin/sh
# AAR classes onto the class paths; R and the resource package Robolectric loads, by Debian's aapt.
set -e
res= pkgs=com.talsaro.ccppinterview
mkdir -p target/r target/classes target/test-classes/com/android/tools
for aar in target/aars/*/*.aar; do
  rm -rf $aar.d; unzip -qo $aar -d $aar.d
  case $aar in */test/*) out=target/test-classes;; *) out=target/classes
    [ -d $aar.d/res ] && res="$res -S $aar.d/res"
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $aar.d/AndroidManifest.xml);; esac
  for jar in $aar.d/classes.jar $aar.d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $out; done
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S stubs/res $res -J target/r --extra-packages $pkgs -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.talsaro.ccppinterview\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
