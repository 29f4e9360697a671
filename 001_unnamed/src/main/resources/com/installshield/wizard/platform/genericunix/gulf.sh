#!/bin/sh
# Cleanup script: deletes the files and directories the wizard leaves for after its exit.
# Usage: gulf.sh -F FILELIST [-R DIRLIST] [-d]
# FILELIST names files to delete, DIRLIST directories to delete with all they hold,
# one a line; -d prints what is deleted.

files=; dirs=; debug=false
while [ $# -gt 0 ]; do
    case "$1" in
        -F) files=$2; shift ;;
        -R) dirs=$2; shift ;;
        -d) debug=true ;;
    esac
    shift
done

delete() {
    $debug && echo "deleting $2" >&2
    rm $1 -- "$2"
}

if [ -n "$dirs" ] && [ -f "$dirs" ]; then
    while IFS= read -r d; do
        [ -n "$d" ] && delete -rf "$d"
    done < "$dirs"
fi
if [ -n "$files" ] && [ -f "$files" ]; then
    while IFS= read -r f; do
        [ -n "$f" ] && delete -f "$f"
    done < "$files"
fi
exit 0
