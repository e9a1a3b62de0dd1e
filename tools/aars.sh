# Unpacks the AARs that Maven copied: classes into the class path, res/ for aapt; aapt then writes R and resources.ap_.
set -e
aars=$(cd "$1" && pwd); out=$(cd "$2" && pwd)
mkdir -p "$out/classes" "$out/aar-res" "$out/generated-sources/r"
S=""; P=""
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar); d="$out/aar-res/$n"; mkdir -p "$d"
  (cd "$d" && unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && (cd "$out/classes" && unzip -qo "$d/classes.jar")
  if [ -d "$d/res" ]; then S="$S -S $d/res"; find "$d/res" -name "*.xml" -exec sed -i -E 's#<id name="([^"]*)"( */)?>(</id>)?#<item type="id" name="\1"/>#g' {} +; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && P="$P:$pkg"
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
