#!/usr/bin/env bash
# Maven puts no AAR on a class path, and AAR POMs name their AAR deps with no type, so Maven looks for
# a .jar that does not exist. For each such missing jar this takes classes.jar out of the artifact's
# .aar (an empty jar where the artifact has no .aar, as for Kotlin Multiplatform roots) and installs it
# as the artifact's jar in the local repository. Runs the resolution again until nothing is missing.
set -euo pipefail
cd "$(dirname "$0")/.."
repo="${MAVEN_REPO:-$HOME/.m2/repository}"
work=$(mktemp -d)
for round in 1 2 3 4 5 6 7 8; do
  out=$(mvn -B dependency:resolve dependency:resolve-plugins -Dsilent=true 2>&1 || true)
  missing=$(grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[A-Za-z0-9_.-]+' <<<"$out" | grep -v -e '^org.apache.maven' -e '^secure.fast.unlimited.vpn:' | sort -u || true)
  if ! grep -q 'BUILD FAILURE' <<<"$out"; then echo "dependencies resolved (round $round)"; rm -rf "$work"; exit 0; fi
  if [ -z "$missing" ]; then echo "$out" | tail -30; exit 1; fi
  for gav in $missing; do
    IFS=: read -r g a _ v <<<"$gav"
    dir="$repo/${g//.//}/$a/$v"
    [ -f "$dir/$a-$v.jar" ] && continue
    mvn -B -q -Dstyle.color=never dependency:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false >/dev/null 2>&1 || true
    mvn -B -q -Dstyle.color=never dependency:get -Dartifact="$g:$a:$v:pom" -Dtransitive=false >/dev/null 2>&1 || true
    rm -rf "$work/x"; mkdir -p "$work/x"
    if [ -f "$dir/$a-$v.aar" ] && unzip -q -o "$dir/$a-$v.aar" classes.jar -d "$work/x" 2>/dev/null; then :; else
      (cd "$work/x" && mkdir -p META-INF && echo "Manifest-Version: 1.0" > META-INF/MANIFEST.MF && jar cfm classes.jar META-INF/MANIFEST.MF)
    fi
    cp "$dir/$a-$v.pom" "$work/pom.xml"
    echo "installing $g:$a:$v as jar"
    mvn -B -q -Dstyle.color=never install:install-file -Dfile="$work/x/classes.jar" -DpomFile="$work/pom.xml" -Dpackaging=jar \
      -DgroupId="$g" -DartifactId="$a" -Dversion="$v" >/dev/null
  done
done
echo "dependencies still missing after 8 rounds"; exit 1
