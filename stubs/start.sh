#!/usr/bin/env bash
# Starts every stand-in of stubs/ on localhost and keeps them running until Ctrl-C:
# CRM store 9101, CRM database proxy (licence server) 9102, share API 9103, object store 9104, MongoDB 27017,
# Tally 9000.
# With a data folder, the CRM store keeps its documents in <folder>/crm.json and the object store its files
# in <folder>/s3 (else: in memory, and in <tmp>/winbills-s3).
# Usage (from anywhere): stubs/start.sh [data folder]
set -e
cd "$(dirname "$0")/.."
CP=target/stubs-cp.txt
mvn -q -o dependency:build-classpath -Dmdep.outputFile=$CP >/dev/null 2>&1 || mvn -q dependency:build-classpath -Dmdep.outputFile=$CP
DATA=()
S3=()
TALLY=()
if [ -n "$1" ]; then
    mkdir -p "$1/s3"
    DATA=("$1/crm.json")
    S3=("$1/s3")
    TALLY=("$1/tally")
fi
trap 'exit' INT TERM
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java stubs/CrmStore.java 9101 "${DATA[@]}" &
java stubs/CrmDb.java 9102 &
java stubs/ShareApi.java 9103 &
java stubs/ObjectStore.java 9104 "${S3[@]}" &
java -cp "$(cat $CP)" stubs/MongoServer.java 27017 &
java stubs/TallyServer.java 9000 "${TALLY[@]}" &
wait
