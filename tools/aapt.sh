#!/usr/bin/env bash
# Run by the build (generate-sources). Unpacks the AARs that target/aar holds (classes into
# target/aar-classes), compiles src/main/res with their res/ and src/main/assets into
# target/aapt/resources.ap_ with Debian's aapt, writes the libraries' R classes, and writes the
# test_config.properties through which Robolectric reads that apk. Every resource that R.java
# names is pinned to its id there (attr, anim and styleable cannot be: see ../shared/BUILD.md),
# and the build fails when one did not land where R.java says.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target A=$PWD/target/aapt GEN=$PWD/target/generated-sources/aapt
R_JAVA=src/main/java/com/dorletec/audiocompressor/R.java
rm -rf "$A" "$T/aar-classes" "$GEN"
mkdir -p "$A/aar" "$A/config/com/android/tools" "$T/aar-classes" "$GEN"
cp -r src/main/res "$A/res"

libs=() packages=()
for aar in "$T"/aar/*.aar; do
    d=$A/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/aar-classes"; fi
    done
    if [ -d "$d/res" ]; then
        # aapt 1 rejects the short <id name="x"/> form
        { grep -rlE '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's|<id name="([^"]*)"[^/]*/>|<item type="id" name="\1"/>|g'
        libs+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

run_aapt() {
    aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        -S "$A/res" "${libs[@]}" -A src/main/assets \
        -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" \
        --output-text-symbols "$A" -F "$A/resources.ap_"
}

# "type name id" for every resource of R.java that can be pinned
awk '/static final class/ {type = $5} /static final int [A-Za-z_0-9]+ = 0x/ {
    if (type != "attr" && type != "anim" && type != "styleable") print type, $5, tolower($7) }' "$R_JAVA" \
    | tr -d ';' > "$A/committed.txt"

run_aapt
{
    echo '<resources>'
    while read -r type name id; do
        grep -q "^int $type $name " "$A/R.txt" || continue
        resource=$name
        [ "$type" = style ] && resource=${name//_/.}
        echo "    <public type=\"$type\" name=\"$resource\" id=\"$id\"/>"
        [ "$type" = id ] && echo "    <item type=\"id\" name=\"$name\"/>"
    done < "$A/committed.txt"
    echo '</resources>'
} > "$A/res/values/pins.xml"
run_aapt

wrong=0
while read -r type name id; do
    got=$(awk -v t="$type" -v n="$name" '$1 == "int" && $2 == t && $3 == n {print tolower($4)}' "$A/R.txt")
    if [ -n "$got" ] && [ "$got" != "$id" ]; then
        echo "R.java says $type/$name is $id, aapt gave $got" >&2
        wrong=1
    fi
done < "$A/committed.txt"
[ $wrong = 0 ] || exit 1

# the committed R.java is the app's R
rm "$GEN/com/dorletec/audiocompressor/R.java"
cat > "$A/config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=com.dorletec.audiocompressor
EOF
