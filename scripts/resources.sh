#!/usr/bin/env bash
# Packages the app's resources with Debian's aapt, as the Android Gradle plugin would: src/main/res
# merged with each library AAR's res/, the libraries' R classes generated, and every id of the
# committed R.java kept. Also puts the AARs' classes in target/classes, since Maven leaves AARs off
# the class path. Run by the Maven build (generate-sources), with the android-all jar as $1.
set -euo pipefail
cd "$(dirname "$0")/.."
android_jar=$1
out=target
rm -rf "$out/aar" "$out/public-res" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/public-res/values" "$out/generated-sources/r" "$out/classes" "$out/assets"

res=() packages=()
for aar in $(tr ':' '\n' < "$out/aars.txt"); do
    dir=$out/aar/$(basename "$aar" .aar)
    # Only what the build uses: react-android's prefab/ alone is ~580 MB.
    unzip -qo "$aar" classes.jar 'libs/*' 'res/*' R.txt AndroidManifest.xml -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 knows no aapt2 <id name="x"/> shorthand.
        find "$dir/res" -path '*/values*/*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done

# The committed R.java is the app's id table: declare each of its ids public, so aapt keeps them.
awk '/static final class/ { type = $5 }
     /public static int/ { sub(";", "", $6); printf "    <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, $4, $6 }' \
    src/main/java/com/fenvazo/R.java |
    { echo '<resources>'; cat; echo '</resources>'; } > "$out/public-res/values/public.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml -I "$android_jar" \
    -S "$out/public-res" -S src/main/res "${res[@]}" --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
# The committed R.java stays the app's R class.
rm "$out/generated-sources/r/com/fenvazo/R.java"
