#!/bin/bash
# Starts the stand-in for the restaurant system's SQL Server: a PostgreSQL cluster of its own on
# 127.0.0.1:${PGPORT:-54329}, run as the postgres user, with the role and database that Conexao
# uses and stubs/schema.sql loaded. Running it again on a running stand-in only reloads the schema.
set -euo pipefail
PORT=${PGPORT:-54329}
DATA=${PGDATA_DIR:-/var/tmp/consumerapp-pg}
BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n1)
SCHEMA=$(cd "$(dirname "$0")" && pwd)/schema.sql
as_pg() { if [ "$(id -un)" = postgres ]; then "$@"; else runuser -u postgres -- "$@"; fi; }
psql_pg() { as_pg "$BIN/psql" -h 127.0.0.1 -p "$PORT" -U postgres -v ON_ERROR_STOP=1 -qtA "$@"; }

if [ ! -s "$DATA/PG_VERSION" ]; then
  mkdir -p "$DATA"; chown postgres "$DATA"
  as_pg "$BIN/initdb" -D "$DATA" -U postgres -A trust -E UTF8 >/dev/null
fi
if ! as_pg "$BIN/pg_ctl" -D "$DATA" status >/dev/null 2>&1; then
  as_pg "$BIN/pg_ctl" -D "$DATA" -l "$DATA/server.log" -w \
    -o "-p $PORT -c listen_addresses=127.0.0.1 -k /tmp" start >/dev/null
fi
[ "$(psql_pg -c "select 1 from pg_roles where rolname = 'consumerapp'")" = 1 ] ||
  psql_pg -c "create role consumerapp login password 'consumerapp'"
[ "$(psql_pg -c "select 1 from pg_database where datname = 'consumerapp'")" = 1 ] ||
  psql_pg -c "create database consumerapp owner consumerapp"
PGPASSWORD=consumerapp PGOPTIONS='-c client_min_messages=warning' "$BIN/psql" -h 127.0.0.1 -p "$PORT" \
  -U consumerapp -d consumerapp -v ON_ERROR_STOP=1 -q -f "$SCHEMA"
echo "database stand-in up on 127.0.0.1:$PORT, database consumerapp"
