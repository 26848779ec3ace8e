#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that the dependency plugin listed (their
# classes into target/classes, or target/test-classes for test-only ones, where javac and surefire
# see them), then has aapt make R and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() packages=() n=0
for aar in $(tr ':' '\n' < $t/aar-test.txt); do
    n=$((n + 1)) && d=$t/aar/$n
    unzip -q -o "$aar" -d $d
    if tr ':' '\n' < $t/aar-compile.txt | grep -qxF "$aar"; then
        classes=$t/classes
        [ -d $d/res ] && res+=(-S $d/res)
        [ -s $d/R.txt ] && packages+=("$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)")
    else
        classes=$t/test-classes
    fi
    for jar in $d/classes.jar $d/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $classes
    done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J $t/generated-sources/r --custom-package mx.com.quatetix \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
