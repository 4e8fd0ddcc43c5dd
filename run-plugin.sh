#!/bin/sh
# Starts AppPipelinePlugin as its Flutter host does (src/test/java/example/PluginHost.kt, under Robolectric)
# and sends it the calls given:  ./run-plugin.sh METHOD ['{json args}'] ... [-Dwindow=FILE]
set -eu
cd "$(dirname "$0")"
mkdir -p target
: > target/plugin-args.txt
props=""
for arg in "$@"; do
  case "$arg" in
    -D*) props="$props $arg" ;;
    *) printf '%s\n' "$arg" >> target/plugin-args.txt ;;
  esac
done
exec ./run-tests.sh -q test -Dtest=PluginHost -Dsurefire.failIfNoSpecifiedTests=false \
  -Dplugin.args="$PWD/target/plugin-args.txt" $props
