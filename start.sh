#!/bin/sh
# Starts the program in its home folder, home/, with the stand-in web (stubs/StandInWeb) on a
# loopback port and the program's PROXY settings pointed at it. Build first: mvn -q compile
#   ./start.sh [name=value ...]              the standalone program, WebPlayer
#   ./start.sh AppletHost [name=value ...]   WebPlayer as an applet in the stand-in browser host
cd "$(dirname "$0")/home" || exit 1
MAIN=WebPlayer
case "$1" in AppletHost) MAIN=AppletHost; shift;; esac
PORT=${PORT:-8099}
java -cp ../target/classes StandInWeb "$PORT" ../stubs/web &
WEB=$!
trap 'kill $WEB' EXIT
touch wzinger.ini
sed -i '/^PROXY/d' wzinger.ini
printf 'PROXY=true\nPROXY.ADDR=http://localhost:%s/\n' "$PORT" >> wzinger.ini
java -cp ../target/classes "$MAIN" "$@"
