#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR to target/aars/.
# AndroidX AARs (brought by the about page) give their classes only: their res clash with the support library's.
set -e
FW=/usr/share/android-framework-res/framework-res.apk T=${1:-$PWD/target} S= P=io.vov.vitamio
[ -f $FW ] && command -v aapt >/dev/null && command -v unzip >/dev/null || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null; }
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aars/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  case ${a##*/} in androidx.*) continue ;; esac
  [ ! -d $d/res ] || S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --extra-packages $P -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.kanale24tv_v4\n' \
  $T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
