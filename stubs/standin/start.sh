#!/bin/bash
# Starts the stand-in server (StandIn.java beside this file: the app's back end on https port 443
# and the SDK's gateway on wss port 8443, both not to be had here) in the background. Run from the
# project root. Makes, if missing, its key store target/standin/server.p12 (self-signed) and the
# trust store target/standin/trust.p12 (password "standin" for both), stops an instance started
# earlier (target/standin/pid), and waits until both ports accept connections. Log:
# target/standin/standin.log.
set -e
dir=target/standin
# STANDIN_ADDR: the loopback address to listen on (default 127.0.0.1), for a hosts file that maps
# the host names there (mvn -Dstandin.hosts=FILE).
addr=${STANDIN_ADDR:-127.0.0.1}
mkdir -p $dir

if [ ! -f $dir/server.p12 ]; then
	rm -f $dir/trust.p12
	keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
		-dname CN=mobileadvisor.example \
		-ext san=dns:mobileadvisor.example,dns:mobile-advisor.example,dns:localhost \
		-storetype PKCS12 -keystore $dir/server.p12 -storepass standin -keypass standin
fi
if [ ! -f $dir/trust.p12 ]; then
	keytool -exportcert -rfc -alias standin -keystore $dir/server.p12 -storepass standin -file $dir/server.pem
	keytool -importcert -noprompt -alias standin -file $dir/server.pem \
		-storetype PKCS12 -keystore $dir/trust.p12 -storepass standin
fi

# class path: Java-WebSocket and slf4j-api
if ! mvn -q dependency:build-classpath -Dmdep.outputFile=$dir/cp.txt -DincludeScope=runtime >$dir/mvn.log 2>&1; then
	echo "start.sh: mvn failed (see $dir/mvn.log); taking the jars from ~/.m2"
	m2=~/.m2/repository
	slf4j=$(find $m2/org/slf4j/slf4j-api -name 'slf4j-api-2*.jar' | sort -V | tail -n 1)
	echo "$m2/org/java-websocket/Java-WebSocket/1.6.0/Java-WebSocket-1.6.0.jar:$slf4j" >$dir/cp.txt
fi

if [ -f $dir/pid ]; then
	old=$(cat $dir/pid)
	if kill "$old" 2>/dev/null; then
		for i in $(seq 50); do
			kill -0 "$old" 2>/dev/null || break
			sleep 0.2
		done
	fi
	rm -f $dir/pid
fi

up() {
	(exec 3<>/dev/tcp/$addr/$1) 2>/dev/null
}
if up 443 || up 8443; then
	echo "start.sh: port 443 or 8443 is taken by another process"
	exit 1
fi

nohup java -cp "$(cat $dir/cp.txt)" stubs/standin/StandIn.java $dir/server.p12 $addr >$dir/standin.log 2>&1 </dev/null &
echo $! >$dir/pid

for i in $(seq 60); do
	if up 443 && up 8443; then
		echo "start.sh: stand-in running (pid $(cat $dir/pid)), https 443, wss 8443"
		exit 0
	fi
	kill -0 "$(cat $dir/pid)" 2>/dev/null || break
	sleep 0.5
done
echo "start.sh: stand-in did not come up; $dir/standin.log:"
cat $dir/standin.log
exit 1
