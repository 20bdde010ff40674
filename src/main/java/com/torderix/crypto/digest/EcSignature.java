/*
 * Signs and verifies with elliptic-curve parameters parsed from six strings, using Digest256 for
 * all hashing. A single instance from getInstance builds the curve, base point and a key-pair
 * generator whose fresh pairs serve as per-signature nonces, and its constructor also fills the
 * static fields that computeUserDigest reads. signHex and verifyHex turn text keys into 32-byte
 * coordinates, hash a digest of user ID, curve and key together with the content, and hand that
 * hash to signRaw or verifyBytes.
 */
package com.torderix.crypto.digest;

import android.text.TextUtils;

import com.torderix.qrcode.support.Codec;
import com.torderix.qrcode.core.support.LogUtil;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

/**
 * 提供基于椭圆曲线数字签名算法的行为，
 */
public class EcSignature
{
  /**
   * 椭圆曲线参数
   */
  public static String[] CURVE_PARAMS = {
      "",
      "",
      "",
      "",
      "",
      "" };

  /**
   * The constructor parses these base 16 in this order: p, a, b, n, Gx, Gy.
   */
  public String[] paramHex = CURVE_PARAMS;
  /**
   * 椭圆曲线的系数A
   */
  public static BigInteger curveA;
  /**
   * 椭圆曲线的系数b
   */
  public static BigInteger curveB;
  /**
   * 椭圆曲线的基点G的x坐标
   */
  public static BigInteger baseX;
  /**
   * 椭圆曲线的基点G的y坐标
   */
  public static BigInteger baseY;
  /**
   * 椭圆曲线的素数p
   */
  public BigInteger        prime;
  /**
   * 椭圆曲线的阶n
   */
  public BigInteger        curveOrder;
  /**
   * 椭圆曲线的参数
   */
  public ECCurve           curve;
  /**
   * 椭圆曲线基点
   */
  public ECPoint           basePoint;
  /**
   * 椭圆曲线的域参数
   */
  public ECDomainParameters domainParams;
  /**
   * 椭圆曲线的密钥对生成器
   */
  public ECKeyPairGenerator keyGenerator;

  /**
   * Created lazily; signHex and verifyHex call through this object rather than this.
   */
  private static EcSignature instance = null;

  /**
   * Besides the instance fields, sets the static curveA, curveB, baseX and baseY, so static
   * helpers see the curve only after construction.
   */
  private EcSignature()
  {
    prime = new BigInteger(paramHex[0], 16);
    curveA = new BigInteger(paramHex[1], 16);
    curveB = new BigInteger(paramHex[2], 16);
    curveOrder = new BigInteger(paramHex[3], 16);
    baseX = new BigInteger(paramHex[4], 16);
    baseY = new BigInteger(paramHex[5], 16);
    ECFieldElement.Fp gx = new ECFieldElement.Fp(prime, baseX);
    ECFieldElement.Fp gy = new ECFieldElement.Fp(prime, baseY);
    curve = new ECCurve.Fp(prime, curveA, curveB); // 椭圆曲线的各个参数
    basePoint = new ECPoint.Fp(curve, gx, gy);// 获取基点
    domainParams = new ECDomainParameters(curve, basePoint, curveOrder); // 构造椭圆曲线的域参数
    // SecureRandom drives the nonce key pairs that signRaw draws.
    ECKeyGenerationParameters keyGenParams = new ECKeyGenerationParameters(
        domainParams, new SecureRandom());
    this.keyGenerator = new ECKeyPairGenerator();
    this.keyGenerator.init(keyGenParams);
  }

  /**
   * The first call constructs the instance; later calls return the same object.
   */
  public static EcSignature getInstance()
  {
    if (instance == null)
    {
      instance = new EcSignature();
    }
    return instance;
  }

  /**
   * Requires getInstance to have run, since only the constructor sets the static curve fields.
   * Hashes the ID bit length as two big-endian bytes, then the ID, a, b, Gx, Gy, pubX and pubY; a
   * 16-byte ID gives 128, written as 0x00 0x80, and longer lengths keep only their low 16 bits.
   */
  public static byte[] computeUserDigest(byte[] userid, byte[] pubX, byte[] pubY)
  {
    Digest256 digest = new Digest256();

    byte[] aBytes = null;
    byte[] bBytes = null;
    byte[] gxbutes = null;
    byte[] gybutes = null;

    int len = userid.length * 8;
    digest.update((byte)(len >> 8 & 0x00ff));
    digest.update((byte)(len & 0x00ff));
    digest.update(userid, 0, userid.length);
    // Without a length argument the curve values hash as minimal magnitude bytes, unlike pubX and
    // pubY, which callers pad to 32.
    aBytes = BigIntegers.asUnsignedByteArray(curveA);
    digest.update(aBytes, 0, aBytes.length);
    bBytes = BigIntegers.asUnsignedByteArray(curveB);
    digest.update(bBytes, 0, bBytes.length);
    gxbutes = BigIntegers.asUnsignedByteArray(baseX);
    digest.update(gxbutes, 0, gxbutes.length);
    gybutes = BigIntegers.asUnsignedByteArray(baseY);
    digest.update(gybutes, 0, gybutes.length);

    digest.update(pubX, 0, pubX.length);
    digest.update(pubY, 0, pubY.length);

    byte[] digestBytes = new byte[digest.getDigestLength()];

    digest.digest(digestBytes, 0);

    return digestBytes;
  }

  /**
   * Hashes Z followed by M as one buffer.
   */
  private byte[] hashConcat(byte[] Z, byte[] M)
  {
    byte[] input = new byte[Z.length + M.length];
    System.arraycopy(Z, 0, input, 0, Z.length);
    System.arraycopy(M, 0, input, Z.length, M.length);
    return hash256(input);
  }

  /**
   * Returns r followed by s from signRaw, encoded with Codec.encode.
   */
  public String signHex(String dataHex, String name, String pubKey, String priKey)
  {
    // The private key appears only as *** in this debug line.
    SdkUtils.logDebug("JavascriptInterfaceImpl: signHex-> params:" + ObjectUtils
        .concatNonEmpty("contentHex:", dataHex, ", userId:", name,
                        ", publicKeyHex:",
                        pubKey, ", privateKeyHex:", "***", ""));
    // 128 characters supply the 64 bytes split into X and Y below; 66 characters are a compressed
    // point prefixed 02 or 03; any other length throws.
    if (pubKey.length() != 128 && pubKey.length() != 66)
    {
      throw new RuntimeException("公钥长度不正确");
    }
    if (pubKey.length() == 66)
    {
      if (!pubKey.substring(0, 2).equals("02") && !pubKey.substring(0, 2).equals("03"))
      {
        throw new RuntimeException("压缩公钥要以02/03开始");
      }
    }
    byte[] userid = null;
    // An empty name and the default ID both use getBytes of the default string; any other name
    // goes through Codec.decode.
    if (TextUtils.isEmpty(name) || "1234567812345678".equals(name))
    {
      name = "1234567812345678";
      userid = name.getBytes();
    }
    else
    {
      userid = Codec.decode(name);
    }

    LogUtil.log("-->content:" + dataHex);
    LogUtil.log("-->publickey:" + pubKey);
    LogUtil.log("-->userid:" + name);

    byte[] pubX = new byte[32];
    byte[] pubY = new byte[32];
    // decodePoint recovers the full point, and both coordinates are left-padded to 32 bytes.
    if (pubKey.length() == 66)
    {
      // 压缩的公钥
      ECPoint pubPoint = curve.decodePoint(Codec.decode(pubKey));
      ECFieldElement aX = pubPoint.getX();
      ECFieldElement aY = pubPoint.getY();
      byte[] a32X = BigIntegers.asUnsignedByteArray(32, aX.toBigInteger());
      byte[] a32Y = BigIntegers.asUnsignedByteArray(32, aY.toBigInteger());
      System.arraycopy(a32X, 0, pubX, 0, 32);
      System.arraycopy(a32Y, 0, pubY, 0, 32);
    }
    else
    {
      // The first 32 decoded bytes are X and the next 32 are Y.
      byte[] pubKeys = Codec.decode(pubKey);
      System.arraycopy(pubKeys, 0, pubX, 0, 32);
      System.arraycopy(pubKeys, 32, pubY, 0, 32);
    }
    byte[] priKeys = Codec.decode(priKey);

    byte[] content = Codec.decode(dataHex);

    byte[] hash = instance.computeHash(content, userid, pubX, pubY);
    byte[] signData = instance.signRaw(hash, priKeys);

    String signHex = Codec.encode(signData);

    LogUtil.log("-->signData:" + signHex);

    return signHex;
  }

  /**
   * Rejects keys off the curve before any point arithmetic, then accepts only when (e + x(sG +
   * tP)) mod n equals r, with t = (r + s) mod n.
   */
  public boolean verifyBytes(byte[] hash, byte[] pubX, byte[] pubY, byte[] signr, byte[] signs)
  {
    if (!isOnCurve(new BigInteger(1, pubX), new BigInteger(1, pubY)))
      return false;
    ECPoint pukPoint = toPoint(pubX, pubY);
    // All inputs are read as unsigned magnitudes, so a leading 0x80 byte does not make a value
    // negative.
    BigInteger r1 = new BigInteger(1, signr);
    BigInteger s1 = new BigInteger(1, signs);
    BigInteger e1 = new BigInteger(1, hash);

    // r 和 s 必须位于 [1, n-1]
    if (r1.signum() <= 0 || r1.compareTo(curveOrder) >= 0
        || s1.signum() <= 0 || s1.compareTo(curveOrder) >= 0)
      return false;

    BigInteger t = r1.add(s1).mod(curveOrder); // t = r + s
    if ((t.equals(BigInteger.ZERO))) // 如果t=0,验证不通过
      return false;
    ECPoint p1 = (basePoint.multiply(s1)).add(pukPoint.multiply(t)); // p1 = sG + tP
    // e + (sG + tP).x
    BigInteger e2 = (e1.add(p1.getX().toBigInteger())).mod(curveOrder);
    if (e2.equals(r1))
    { // e + (sG + tP).x = r
      return true;
    }
    else
    {
      return false;
    }

  }

  /**
   * Uses a new digest for each call and returns 32 bytes.
   */
  public byte[] hash256(byte[] input)
  {
    Digest256 dig256 = new Digest256();
    dig256.update(input, 0, input.length);
    byte[] hash = new byte[32];
    dig256.digest(hash, 0);
    return hash;
  }

  /**
   * Each attempt takes a fresh key pair: its private scalar is the nonce k, and its public X
   * coordinate gives r = (e + x) mod n. Then s = (1 + d)^-1 (k - r d) mod n. Attempts with r = 0,
   * r + k = n or s = 0 are retried, so the loop ends only by returning r followed by s.
   */
  public byte[] signRaw(byte[] hash, byte[] dByte)
  {
    BigInteger dBigInteger = new BigInteger(1, dByte);
    BigInteger eBigInteger = new BigInteger(1, hash);
    do
    {
      AsymmetricCipherKeyPair keypair = keyGenerator.generateKeyPair();
      ECPrivateKeyParameters ecpriv = (ECPrivateKeyParameters)keypair.getPrivate();
      ECPublicKeyParameters ecpub = (ECPublicKeyParameters)keypair.getPublic();

      BigInteger rkBigInteger = ecpriv.getD();

      BigInteger r = eBigInteger.add(ecpub.getQ().getX().toBigInteger()).mod(curveOrder);

      // In this do-while(true), continue jumps to the always-true condition, so a new pair is
      // drawn.
      if (r.equals(BigInteger.ZERO) || r.add(rkBigInteger).equals(curveOrder))
        continue;

      // If d = n - 1, 1 + d is 0 mod n and modInverse throws ArithmeticException.
      BigInteger s1 = (dBigInteger.add(BigInteger.ONE)).modInverse(curveOrder);
      BigInteger s2 = ((rkBigInteger.subtract(r.multiply(dBigInteger)))).mod(curveOrder);
      BigInteger s = (s1.multiply(s2)).mod(curveOrder);

      if (!s.equals(BigInteger.ZERO))
      {
        // verifyHex later reads the first 32 bytes of this result as r and the next 32 as s.
        byte[] rbytes = BigIntegerUtil.toBytes(r);
        byte[] sbytes = BigIntegerUtil.toBytes(s);
        byte[] signResult = new byte[rbytes.length + sbytes.length];
        System.arraycopy(rbytes, 0, signResult, 0, rbytes.length);
        System.arraycopy(sbytes, 0, signResult, rbytes.length, sbytes.length);
        return signResult;

      }
    }
    while (true);
  }

  /**
   * Computes e = H(Z || content), where Z comes from the static computeUserDigest and so depends
   * on the static curve fields.
   */
  public byte[] computeHash(byte[] content, byte[] userid, byte[] pubX, byte[] pubY)
  {

    byte[] digest = computeUserDigest(userid, pubX, pubY);
    byte[] hash = hashConcat(digest, content);
    return hash;
  }

  /**
   * Rejects coordinates of p or more, then checks y^2 ≡ x^3 + ax + b mod p, with the right side
   * built as ((x·x + a)·x + b).
   */
  private boolean isOnCurve(BigInteger x, BigInteger y)
  {
    if (x.compareTo(prime) >= 0 || y.compareTo(prime) >= 0)
      return false;
    BigInteger lhs = y.multiply(y).mod(prime);
    BigInteger rhs = x.multiply(x).add(curveA).multiply(x).add(curveB).mod(prime);
    return lhs.equals(rhs);
  }

  public ECPoint toPoint(byte[] pubx, byte[] puby)
  {

    // Builds a new curve object from the same parameters on each call; verifyBytes calls isOnCurve
    // before this.
    BigInteger x = new BigInteger(1, pubx);
    BigInteger y = new BigInteger(1, puby);
    ECCurve curve = new ECCurve.Fp(prime, curveA, curveB);

    return curve.createPoint(x, y, false);
  }

  /**
   * 验证签名
   *
   * @param signature 签名字符串，16进制
   * @param content   待签内容，16进制
   * @param pubKey    公钥，16进制
   * @param uid       用户号，16进制
   * @return 签名是否有效
   */
  public boolean verifyHex(String content, String uid, String pubKey, String signature)
  {
    // Key checks, key parsing and the default-ID rule match signHex, so the same inputs rebuild
    // the same hash.
    if (pubKey.length() != 128 && pubKey.length() != 66)
    {
      throw new RuntimeException("公钥长度不正确");
    }
    if (pubKey.length() == 66)
    {
      if (!pubKey.substring(0, 2).equals("02") && !pubKey.substring(0, 2).equals("03"))
      {
        throw new RuntimeException("压缩公钥要以02/03开始");
      }
    }
    byte[] userid = null;
    if (TextUtils.isEmpty(uid) || "1234567812345678".equals(uid))
    {
      userid = "1234567812345678".getBytes();
    }
    else
    {
      userid = Codec.decode(uid);
    }
    byte[] pubX = new byte[32];
    byte[] pubY = new byte[32];
    if (pubKey.length() == 66)
    {
      // 压缩的公钥
      ECPoint pubPoint = curve.decodePoint(Codec.decode(pubKey));
      ECFieldElement aX = pubPoint.getX();
      ECFieldElement aY = pubPoint.getY();
      byte[] a32X = BigIntegers.asUnsignedByteArray(32, aX.toBigInteger());
      byte[] a32Y = BigIntegers.asUnsignedByteArray(32, aY.toBigInteger());
      System.arraycopy(a32X, 0, pubX, 0, 32);
      System.arraycopy(a32Y, 0, pubY, 0, 32);
    }
    else
    {
      byte[] pubKeys = Codec.decode(pubKey);
      System.arraycopy(pubKeys, 0, pubX, 0, 32);
      System.arraycopy(pubKeys, 32, pubY, 0, 32);
    }

    byte[] data = Codec.decode(content);
    byte[] hash = instance.computeHash(data, userid, pubX, pubY);

    // The decoded signature must hold at least 64 bytes: r from the first 32 and s from the next
    // 32; any extra bytes are ignored.
    byte[] signs = Codec.decode(signature);
    byte[] signr = new byte[32];
    byte[] signs2 = new byte[32];
    System.arraycopy(signs, 0, signr, 0, 32);
    System.arraycopy(signs, 32, signs2, 0, 32);

    boolean isValid = instance.verifyBytes(hash, pubX, pubY, signr, signs2);
    return isValid;
  }
}
