#!/usr/bin/env bash
# Starts Winbills (com.dordatix.soft.start.AppStart) in a working folder, which holds PUB.db, info/ and the
# data (default: ~/winbills; created if absent). Files of the repo's info/ that the folder lacks are copied
# into it, and a missing info/files/sync.utils.json points sync at the MongoDB stand-in. The -D settings
# point the program at the stand-ins of stubs/start.sh; more JVM options go in JAVA_OPTS.
# Usage (from anywhere): ./run.sh [working folder]
set -e
REPO=$(cd "$(dirname "$0")" && pwd)
DIR=${1:-$HOME/winbills}
mkdir -p "$DIR/info/files"
DIR=$(cd "$DIR" && pwd)
cd "$REPO"
CP=target/run-cp.txt
mvn -q -o compile dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=$CP \
    || mvn -q compile dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=$CP
cp -rn "$REPO/info/." "$DIR/info/"
[ -f "$DIR/info/files/sync.utils.json" ] \
    || echo '{"mongoDbUrl": "mongodb://localhost:27017", "mongoDbName": "winbills"}' > "$DIR/info/files/sync.utils.json"
cd "$DIR"
exec java $JAVA_OPTS -cp "$REPO/target/classes:$(cat "$REPO/$CP")" \
    -Dwinbills.crm=http://localhost:9101/bizcrm \
    -Dwinbills.check=http://localhost:9101/bizcrm \
    -Dwinbills.crmdb=http://localhost:9102/crm \
    -Dwinbills.share=http://localhost:9103/bizcrm/whatsapp \
    -Dwinbills.s3=http://localhost:9104/winbills \
    com.dordatix.soft.start.AppStart
