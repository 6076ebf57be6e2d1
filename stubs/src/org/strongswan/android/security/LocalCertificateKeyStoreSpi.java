/*
 * Stand-in for strongSwan's local certificate store (not served): certificates kept as DER files in the
 * app's files folder, each under the alias "local:" + the SHA-1 of its encoding.
 */
package org.strongswan.android.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.strongswan.android.logic.StrongSwanApplication;

/**
 * Every lookup maps an alias to a file only when it starts with "local:", so other aliases read as
 * absent; setting an entry ignores the given alias and writes under the one derived from the
 * certificate, replacing any existing file of that name. Key lookups and chains give null, key
 * entries are refused, and load and store do nothing.
 */
public class LocalCertificateKeyStoreSpi extends KeyStoreSpi {
    private static final String PREFIX = "local:";

    private static File folder() {
        File dir = new File(StrongSwanApplication.getContext().getFilesDir(), "certificates");
        dir.mkdirs();
        return dir;
    }

    private static File file(String alias) {
        return alias != null && alias.startsWith(PREFIX) ? new File(folder(), alias.substring(PREFIX.length())) : null;
    }

    private static String alias(Certificate cert) throws Exception {
        StringBuilder hex = new StringBuilder(PREFIX);
        for (byte b : MessageDigest.getInstance("SHA-1").digest(cert.getEncoded())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        File file = file(alias);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        if (cert == null) {
            throw new KeyStoreException("no certificate");
        }
        try (OutputStream out = new FileOutputStream(file(alias(cert)))) {
            out.write(cert.getEncoded());
        } catch (Exception e) {
            throw new KeyStoreException(e);
        }
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        try {
            String alias = cert == null ? null : alias(cert);
            return alias != null && file(alias).isFile() ? alias : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        File file = file(alias);
        return file != null && file.isFile();
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return engineIsCertificateEntry(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        List<String> aliases = new ArrayList<>();
        String[] names = folder().list();
        if (names != null) {
            for (String name : names) {
                aliases.add(PREFIX + name);
            }
        }
        return Collections.enumeration(aliases);
    }

    @Override
    public int engineSize() {
        return Collections.list(engineAliases()).size();
    }

    @Override
    public void engineDeleteEntry(String alias) {
        File file = file(alias);
        if (file != null) {
            file.delete();
        }
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        File file = file(alias);
        return file != null && file.isFile() ? new Date(file.lastModified()) : null;
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("only certificates are stored");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("only certificates are stored");
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }
}
