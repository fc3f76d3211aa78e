/*
 * Builds a PAC_LOGON_INFO buffer by hand in the shared little-endian buf, in the order the decoder
 * reads it. The tests check the SIDs and names PacLogonInfo returns and its errors on truncated or
 * inconsistent input. They also check PacAuthzExtractor's signature check over a PAC that
 * signedPac wraps around the buffer. Since buf is reused, a test that builds a second buffer
 * clears it first.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos.pac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.KerberosMessageBundle;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.kerberos.KerberosKey;

import org.junit.jupiter.api.Test;

/**
 * PAC decoding on buffers laid out here as MS-PAC gives them (Kerby issues no PAC).
 */
class PacLogonInfoTest {

  private static final String DOMAIN = "S-1-5-21-1-2-3";
  private static final byte[] RC4_KEY = new byte[16];

  private final ByteBuffer buf = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);

  @Test
  void logonInfoGivesUserAndGroupSids() throws Exception {
    PacLogonInfo info = new PacLogonInfo(logonInfo(2, 2));
    assertEquals(DOMAIN + "-1104", info.getUserSid().toString());
    assertEquals(DOMAIN + "-513", info.getPrimaryGroupSid().toString());
    assertEquals("[" + DOMAIN + "-513, " + DOMAIN + "-1105]", Arrays.toString(info.getGroupSids()));
    assertEquals("[S-1-18-1]", Arrays.toString(info.getExtraSids()));
    assertEquals("[S-1-5-21-4-5-6-1200]", Arrays.toString(info.getResourceGroupSids()));
    assertEquals("alice", info.getEffectiveName());
    assertNull(info.getFullName());
    assertEquals("EXAMPLE", info.getLogonDomainName());
  }

  @Test
  void malformedLogonInfoFailsWithProviderMessage() throws Exception {
    // The fixed part ends at 236 and the EffectiveName characters run to 258, so a 250-byte cut
    // runs out of input inside them.
    byte[] truncated = Arrays.copyOf(logonInfo(2, 2), 250);
    Exception e = assertThrows(Exception.class, () -> new PacLogonInfo(truncated));
    assertEquals(KerberosMessageBundle.KRB5LM_MALFORMED_LOGONINFO.format(new EOFException()), e.getMessage());

    buf.clear();
    // The fixed part declares 2 groups, but the deferred array claims 3.
    e = assertThrows(Exception.class, () -> new PacLogonInfo(logonInfo(2, 3)));
    assertEquals(KerberosMessageBundle.KRB5LM_INVALID_GROUP_SIZE.format(2, 3), e.getMessage());
  }

  @Test
  void pacServerSignatureIsChecked() throws Exception {
    byte[] pac = signedPac(logonInfo(2, 2));
    KerberosKey key = new KerberosKey(null, RC4_KEY, 23, 0);
    assertEquals(DOMAIN + "-1104", new PacAuthzExtractor(pac, key).extract().getUserSid().toString());

    // Logon info starts at 40, after the 8-byte header and two 16-byte entries, and 120 bytes in
    // lies the UserId; the flip turns 1104 into 1105, so the signature no longer matches.
    pac[40 + 120] ^= 1; // the UserId
    Exception e = assertThrows(Exception.class, () -> new PacAuthzExtractor(pac, key).extract());
    assertEquals(KerberosMessageBundle.KRB5LM_INVALID_SIGNATURE.format(-138), e.getMessage());
    // The version is checked before the signature, so this error comes first even though the
    // UserId is still changed.
    pac[4] = 1;
    e = assertThrows(Exception.class, () -> new PacAuthzExtractor(pac, key).extract());
    assertEquals(KerberosMessageBundle.KRB5LM_MALFORMED_VERSION.format(1), e.getMessage());
  }

  /* PAC_LOGON_INFO: NDR headers, KERB_VALIDATION_INFO, then its deferred strings, groups and SIDs */
  private byte[] logonInfo(int groupCount, int groupMax) {
    buf.put(new byte[] { 1, 0x10, 8, 0, -52, -52, -52, -52 }).putLong(0).putInt(0x20000);
    buf.put(new byte[48]); // six FILETIMEs: never
    // EffectiveName, then FullName, LogonScript, ProfilePath, HomeDirectory and
    // HomeDirectoryDrive, all null.
    stringHeader("alice");
    for (int i = 0; i < 5; i++)
      stringHeader(null);
    buf.putShort((short) 3).putShort((short) 0).putInt(1104).putInt(513);
    buf.putInt(groupCount).putInt(0x20004).putInt(0x220); // GroupIds, UserFlags: extra SIDs, resource groups
    buf.put(new byte[16]);
    stringHeader("DC1");
    stringHeader("EXAMPLE");
    // LogonDomainId pointer, Reserved1 and UserAccountControl, then SubAuthStatus through
    // Reserved3 as zeros.
    buf.putInt(0x20008).put(new byte[8]).putInt(0x10).put(new byte[28]);
    buf.putInt(1).putInt(0x2000c).putInt(0x20014).putInt(1).putInt(0x20018); // ExtraSids, resource domain and groups
    // Deferred data follows in the order of the pointers above: EffectiveName, GroupIds,
    // LogonServer, LogonDomainName, LogonDomainId, ExtraSids, then the resource domain and
    // resource groups.
    chars("alice");
    buf.putInt(groupMax).putInt(513).putInt(7).putInt(1105).putInt(7);
    chars("DC1");
    chars("EXAMPLE");
    sid(5, 21, 1, 2, 3);
    buf.putInt(1).putInt(0x20010).putInt(7);
    sid(18, 1);
    sid(5, 21, 4, 5, 6);
    buf.putInt(1).putInt(1200).putInt(7);
    return Arrays.copyOf(buf.array(), buf.position());
  }

  private void stringHeader(String s) {
    // Length and MaximumLength count bytes, two per character; a null string gets zero lengths and
    // a null pointer.
    int length = s == null ? 0 : 2 * s.length();
    buf.putShort((short) length).putShort((short) length).putInt(s == null ? 0 : 0x20000 + s.length());
  }

  private void chars(String s) {
    buf.putInt(s.length()).putInt(0).putInt(s.length()).put(s.getBytes(StandardCharsets.UTF_16LE));
    // Rounds up to a multiple of 4; for example, "alice" written at 236 ends at 258 and moves on
    // to 260.
    buf.position((buf.position() + 3) & ~3);
  }

  private void sid(int authority, int... subs) {
    // Revision 1, then a 6-byte big-endian IdentifierAuthority with the value in its last byte,
    // then the little-endian sub-authorities.
    buf.putInt(subs.length).put((byte) 1).put((byte) subs.length).put(new byte[] { 0, 0, 0, 0, 0, (byte) authority });
    for (int sub : subs)
      buf.putInt(sub);
  }

  /* PACTYPE with the logon info and an HMAC-MD5 server signature (RFC 4757, key usage 17) */
  private static byte[] signedPac(byte[] logonInfo) throws Exception {
    // 8 bytes of header and 32 for two entries, then the logon info rounded up to 8: the 428-byte
    // buffer gives 40 + 432 = 472.
    int sigOffset = 8 + 32 + (logonInfo.length + 7) / 8 * 8;
    // 20 bytes at sigOffset: a 4-byte SignatureType and a 16-byte signature.
    ByteBuffer pac = ByteBuffer.allocate(sigOffset + 20).order(ByteOrder.LITTLE_ENDIAN);
    pac.putInt(2).putInt(0).putInt(1).putInt(logonInfo.length).putLong(40).putInt(6).putInt(20).putLong(sigOffset);
    pac.put(logonInfo).position(sigOffset);
    pac.putInt(-138);
    Mac mac = Mac.getInstance("HmacMD5");
    mac.init(new SecretKeySpec(RC4_KEY, "HmacMD5"));
    // Derives the signing key from the service key, then MACs the MD5 of the little-endian usage
    // 17 followed by the whole PAC.
    byte[] signKey = mac.doFinal("signaturekey\0".getBytes(StandardCharsets.US_ASCII));
    MessageDigest md5 = MessageDigest.getInstance("MD5");
    md5.update(new byte[] { 17, 0, 0, 0 });
    mac.init(new SecretKeySpec(signKey, "HmacMD5"));
    // The signature bytes are still zero from allocate when the digest is taken, which is the form
    // the extractor rebuilds before verifying.
    pac.put(mac.doFinal(md5.digest(pac.array())));
    return pac.array();
  }
}
