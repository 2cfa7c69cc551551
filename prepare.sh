#!/bin/sh
# Run by Maven in generate-sources:
# 1. copies the source files that sources.txt lists (folders or files under src/main/java; a line
#    starting with ! leaves a path out) into target/src, the folder the compilers read;
# 2. unpacks the AAR dependencies and puts their classes on the class path;
# 3. compiles all resources with Debian's aapt into the R classes and target/resources.ap_.
set -e
t=target
rm -rf $t/src; mkdir -p $t/src
grep -v '^\s*\(#\|$\)' sources.txt | grep -v '^!' | while read -r p; do
  (cd src/main/java && find "$p" -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
    mkdir -p "$t/src/$(dirname "$f")"; cp "src/main/java/$f" "$t/src/$f"; done; done
grep '^!' sources.txt | cut -c2- | while read -r p; do rm -rf "$t/src/$p"; done
for f in $t/aars/*.aar; do n=$(basename "$f" .aar); [ -d $t/aar/$n ] && continue; mkdir -p $t/aar/$n; unzip -qo "$f" -d $t/aar/$n
  [ ! -f $t/aar/$n/classes.jar ] || unzip -qo $t/aar/$n/classes.jar -d $t/classes -x 'META-INF/MANIFEST.MF'
  ! ls $t/aar/$n/res/values*/*.xml >/dev/null 2>&1 || sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' $t/aar/$n/res/values*/*.xml; done
for f in $t/test-aars/*.aar; do n=$(basename "$f" .aar); [ -f $t/aars/$n.aar ] || [ -f $t/test-aar-$n ] || { mkdir -p $t/test-classes; unzip -p "$f" classes.jar > $t/tmp.jar; unzip -qo $t/tmp.jar -d $t/test-classes -x 'META-INF/*'; touch $t/test-aar-$n; }; done
mkdir -p $t/generated-sources/aapt
own=com.dortevan.reuters:com.dortevan.reutersplayer:com.quadator.connatixplayersdk
aars=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages $own:$aars -J $t/generated-sources/aapt \
  -M src/main/AndroidManifest.xml -S src/main/res $(for d in $t/aar/*/res; do [ -d $d ] && printf -- '-S %s ' $d; done) \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
