#!/bin/sh
# Unix launcher: runs the Java program that the properties file beside it describes
# (the launcher's own name with .lax added).
dir=$(cd "$(dirname "$0")" && pwd)
lax="$dir/$(basename "$0").lax"
[ -f "$lax" ] || { echo "$0: no properties file $lax" >&2; exit 1; }
# a property's value: the last line that sets it, its escapes undone (\uXXXX as UTF-8)
prop() {
  sed -n "s/^$1=//p" "$lax" | tail -n 1 | LC_ALL=C awk '
    function utf8(n) {
      if (n < 128) return sprintf("%c", n)
      if (n < 2048) return sprintf("%c%c", 192 + int(n / 64), 128 + n % 64)
      return sprintf("%c%c%c", 224 + int(n / 4096), 128 + int(n / 64) % 64, 128 + n % 64)
    }
    { out = ""; s = $0
      while ((i = index(s, "\\")) > 0) {
        out = out substr(s, 1, i - 1); c = substr(s, i + 1, 1)
        if (c == "u") {
          n = 0
          for (k = 2; k <= 5; k++) n = n * 16 + index("0123456789abcdef", tolower(substr(s, i + k, 1))) - 1
          out = out utf8(n); s = substr(s, i + 6)
        } else { out = out c; s = substr(s, i + 2) }
      }
      print out s }'
}
vm=$(prop lax.nl.current.vm)
[ -x "$vm" ] || vm=java
cp=
oldifs=$IFS
IFS=:
for e in $(prop lax.class.path); do
  case "$e" in /*) ;; *) e="$dir/$e" ;; esac
  cp="${cp:+$cp:}$e"
done
IFS=$oldifs
opts=$(prop lax.nl.java.option.additional)
ms=$(prop lax.nl.java.option.java.heap.size.initial)
mx=$(prop lax.nl.java.option.java.heap.size.max)
[ -n "$ms" ] && opts="$opts -Xms$ms"
[ -n "$mx" ] && opts="$opts -Xmx$mx"
ud=$(prop lax.user.dir)
# the user dir, or the launcher's own folder when it is gone
cd "$dir" || exit 1
cd "${ud:-.}" 2>/dev/null
exec "$vm" $opts -cp "$cp" "-Dlax.properties=$lax" com.zerog.lax.LAX "$@"
