#!/bin/bash
# The start command: builds, starts the dealer server stand-in and runs the app from SplashActivity
# under Robolectric; type commands on standard input (see README). Optional argument: the server's port.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile < /dev/null
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt < /dev/null > /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  com.welratia.cardiydealer.drive.Drive "$@" 2> target/drive.log
