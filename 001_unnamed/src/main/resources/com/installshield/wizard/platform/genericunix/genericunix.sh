#!/bin/sh
# Generic Unix shell support for the wizard services.
# Usage: genericunix.sh METHOD [ARG...]; prints the result, exits non-zero on failure.

# the permission string of "ls -ld" as a decimal mode; each ls and df below fails on a missing file
getFileAttributes() {
    l=`ls -ld "$1"` || return 1
    echo "$l" | awk '{
        p = substr($1, 2, 9); m = 0
        for (i = 1; i <= 9; i++) {
            c = substr(p, i, 1); b = 2 ^ (9 - i)
            if (c != "-" && c != "S" && c != "T") m += b
            if (i == 3 && (c == "s" || c == "S")) m += 2048
            if (i == 6 && (c == "s" || c == "S")) m += 1024
            if (i == 9 && (c == "t" || c == "T")) m += 512
        }
        print m
    }'
}

setFileAttributes() { chmod "$2" "$1"; }

getFileOwner() { l=`ls -ld "$1"` || return 1; echo "$l" | awk '{ print $3 }'; }

setFileOwner() { chown "$2" "$1"; }

getFileOwnerGroup() { l=`ls -ld "$1"` || return 1; echo "$l" | awk '{ print $4 }'; }

setFileOwnerGroup() { chgrp "$2" "$1"; }

# FILE CREATED ACCESSED MODIFIED, times as yyMMddHHmm; the creation time cannot be set
setFileTimes() { touch -a -t "$3" "$1" && touch -m -t "$4" "$1"; }

setFileModified() { touch -m -t "$2" "$1"; }

getPartitionNames() { df -P | awk 'NR > 1 { printf "%s%s", s, $6; s = "," } END { print "" }'; }

getPartitionFreeSpace() { d=`df -P -k "$1"` || return 1; echo "$d" | awk 'NR == 2 { printf "%.0f\n", $4 * 1024 }'; }

getPartitionFormat() {
    mp=`df -P "$1" | awk 'NR == 2 { print $6 }'`
    mount | awk -v mp="$mp" '$3 == mp && $4 == "type" { t = $5 } END { print t }'
}

# the umask as a decimal number
getSystemUMask() { echo $((0`umask`)); }

isCurrentUserAdmin() { if [ "`id -u`" -eq 0 ]; then echo true; else echo false; fi; }

# FULLNAME+GROUPS+HOME+yyyy/MM/dd/HH/m+LOGIN, unset fields being IS_NULL
createUser() {
    oldifs=$IFS; IFS=+
    set -- $1
    IFS=$oldifs
    set -- "$5" "$1" "$2" "$3" "$4"
    login=$1; shift
    opts=
    [ "$1" != IS_NULL ] && { opts=c; fullname=$1; }
    [ "$2" != IS_NULL ] && opts="$opts G"
    [ "$3" != IS_NULL ] && opts="$opts d"
    [ "$4" != IS_NULL ] && opts="$opts e"
    groups=$2; home=$3
    expiry=`echo "$4" | awk -F/ '{ print $1 "-" $2 "-" $3 }'`
    set --
    for o in $opts; do
        case $o in
            c) set -- "$@" -c "$fullname" ;;
            G) set -- "$@" -G "$groups" ;;
            d) set -- "$@" -d "$home" -m ;;
            e) set -- "$@" -e "$expiry" ;;
        esac
    done
    useradd "$@" "$login"
}

deleteUser() { userdel "$1"; }

createGroup() { groupadd "$1"; }

deleteGroup() { groupdel "$1"; }

getEnvironmentVariable() {
    case "$1" in
        '' | [0-9]* | *[!A-Za-z0-9_]*) echo "invalid variable name: $1" >&2; return 1 ;;
    esac
    eval "printf '%s\n' \"\${$1-}\""
}

method=$1
[ $# -gt 0 ] && shift
case "$method" in
    getFileAttributes | setFileAttributes | getFileOwner | setFileOwner | getFileOwnerGroup | \
    setFileOwnerGroup | setFileTimes | setFileModified | getPartitionNames | getPartitionFreeSpace | \
    getPartitionFormat | getSystemUMask | isCurrentUserAdmin | createUser | deleteUser | \
    createGroup | deleteGroup | getEnvironmentVariable)
        "$method" "$@" ;;
    *)
        echo "unknown method: $method" >&2
        exit 2 ;;
esac
