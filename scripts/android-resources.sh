#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AARs that Maven copied into
# target/aar, puts their classes into target/classes (on the compile and test class paths) and
# compiles the app's and the AARs' resources with Debian's aapt (aapt1) into R.java and
# target/resources.ap_, then adds src/main/assets to that file. ../shared/ANDROID_BUILD.md
# explains each step.
set -euo pipefail
target=$1
gen=$2
framework=/usr/share/android-framework-res/framework-res.apk
cd "$(dirname "$0")/.."

unpacked="$target/aar-unpacked"
ids="$target/aar-ids/res/values"
rm -rf "$unpacked" "$target/aar-ids" "$gen"
mkdir -p "$unpacked" "$ids" "$gen" "$target/classes"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir="$unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] || continue
    # aapt1 knows no API 31 resources and none of aapt2's shorthand: drop the one, rewrite the other.
    rm -rf "$dir"/res/*-v31
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.cardview.R is committed under src/main/java with fixed ids.
        [ "$package" = androidx.cardview ] || packages+=("$package")
    fi
done

# The AARs' layouts name ids before they are declared: declare them all once.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$unpacked"/*/res/layout* 2>/dev/null \
        | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" -S "$target/aar-ids/res" \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# aapt1 refuses the Arabic asset names; the JDK's jar writes them with the UTF-8 flag.
if [ -d src/main/assets ]; then
    LC_ALL=C.UTF-8 jar --update --no-manifest --file "$target/resources.ap_" -C src/main assets
fi
