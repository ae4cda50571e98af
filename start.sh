#!/usr/bin/env bash
# Starts the app: the stubs/ server on 127.0.0.1:8089, then the launcher activity under Robolectric;
# the window is written to app/target/screen.png and its visible texts to app/target/screen.txt.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p app/target
java stubs/StubServer.java 8089 > app/target/stubs.log 2>&1 &
server=$!
trap 'kill $server' EXIT
./build.sh -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
cat app/target/screen.txt; echo
