#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs (their classes into target/classes),
# links src/main/res with their resources against Debian's framework-res.apk, keeping the ids
# of the committed R.java, and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
APP_R=src/main/java/com/brarelia/sound/effects/R.java
mkdir -p $T/aars $T/flat $T/aapt $T/classes $T/test-classes/com/android/tools
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
libs=()
packages=()
for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d $T/classes; fi
        done
        if [ -d "$dir/res" ]; then aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip; fi
    fi
    if [ -f $T/flat/$name.zip ]; then libs+=(-R $T/flat/$name.zip); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
awk '/public static final class/ {t=$5} /public static final int/ {sub(/;/,"",$7); print "com.brarelia.sound.effects:" t "/" $5 " = " $7}' \
    $APP_R > $T/aapt/stable-ids.txt
aapt2 link -o $T/aapt/resources.apk -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --stable-ids $T/aapt/stable-ids.txt \
    "${libs[@]}" -R $T/flat/app.zip
# The committed R.java is the one compiled.
rm $T/generated-sources/r/com/brarelia/sound/effects/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/aapt/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.brarelia.sound.effects
PROPS
