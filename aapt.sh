#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aar: puts their classes on the
# class path and links the app's resources and theirs with Debian's aapt into R and target/app.ap_.
set -euo pipefail
t=target x=target/aar/x
rm -rf $x && mkdir -p $x/ids/res/values $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=callfilter.app
for a in $t/aar/*.aar; do
    n=$(basename "$a" .aar) && d=$x/$n && unzip -qo "$a" -d $d
    out=$t/classes && [[ $n == androidx.test.* ]] && out=$t/test-classes
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
    [ -d $d/res ] && res+=(-S $d/res)
    [ -s $d/R.txt ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# Syntax that aapt1 does not read, written the way it does.
find $x -path '*/res/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/;
    s/<attr format="[a-z|]*" name="android:/<attr name="android:/;
    s|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|' {} +
# Every id of the libraries declared up front, since aapt1 rejects forward @id references.
{ echo '<resources>'; cat $x/*/R.txt | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'; } > $x/ids/res/values/ids.xml
aapt package -f -x -M stubs/lstar/AndroidManifest.xml -S stubs/lstar/res -F $t/lstar.apk
aapt package -f -m --auto-add-overlay --max-res-version 30 -M src/main/AndroidManifest.xml -S src/main/res \
    "${res[@]}" -S $x/ids/res -I /usr/share/android-framework-res/framework-res.apk \
    -I $t/lstar.apk -J $t/generated-sources/r --extra-packages $pkgs -F $t/app.ap_ \
    2> $t/aapt.log || { grep -v 'ResourceType W' $t/aapt.log; exit 1; }
# Where Robolectric finds the linked resources.
printf 'android_resource_apk=%s\nandroid_custom_package=callfilter.app\nandroid_merged_manifest=%s\n' \
    "$PWD/$t/app.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
