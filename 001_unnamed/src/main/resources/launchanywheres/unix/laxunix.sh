#!/bin/sh
# Unix launcher: runs the Java program that the properties file beside it describes
# (the launcher's own name with .lax added).
dir=$(cd "$(dirname "$0")" && pwd)
lax="$dir/$(basename "$0").lax"
[ -f "$lax" ] || { echo "$0: no properties file $lax" >&2; exit 1; }
prop() { sed -n "s/^$1=//p" "$lax" | tail -n 1 | sed 's/\\\\/\\/g'; }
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
