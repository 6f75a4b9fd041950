#!/usr/bin/env bash
# Starts MainActivity under Robolectric and plays the Dart side: each call is three arguments,
# CHANNEL METHOD JSON_ARGUMENTS; each reply is printed. With no call it prints the channel names.
set -e
cd "$(dirname "$0")"
mkdir -p target
printf '%s\0' "$@" > target/dart-calls.bin
mvn -q -B test -Dtest=DartSide -Dsurefire.failIfNoSpecifiedTests=false -Ddart.calls="$PWD/target/dart-calls.bin" 2>&1 \
  | sed "s/\x1b\[[0-9;]*m//g" | grep -v "^\[Robolectric\]\|^$" || true
