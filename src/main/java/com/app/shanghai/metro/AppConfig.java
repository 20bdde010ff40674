/*
 * Holds process-wide settings as public, non-final static fields that any code can read or
 * overwrite at runtime. One group of endpoint, merchant, key, city and service-code values goes
 * with baseUrl, and a second group goes with serverUrl. An access token is kept privately and is
 * read and written only through the static accessors.
 */
package com.app.shanghai.metro;

public class AppConfig {

    public static int version = 1;


    public static String baseUrl = "http://test.transit.example/test210/";
    public static String merchantId = "YOUR_MERCHANT_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwnkKABR3JeQ5A6uR/zJI3X7xpvmBJ80fArXWSYzwWV1Zq9DxD/4YWGZYlXV52a+xHEKp3NIZIGAWYfIHxp8zyuWLLQUT7RJEb9QtZDgfCgVvoL5anM7rLRwEob5j37zQEtZp/v8tpaO2kY6bgoNGKqggY8lHwnp/6k0BaQMIwKipW+6ZUYn4VXLhbTb+/23LqimKiD7oBeA/41ZnbXONCXHvyIlkXs7vAr4AWNdzDkc758Em8EfNBYj4CBngloCRcEz/N65i0g97HqkxE0NpPwlyRgzjrvU0bB97X5kLQYa9ibn9/YsuOteAwn8Nqy6OS0ghvWac2L+ASap2T9aekQIDAQAB";
    public static String cityCode = "0100";

    public static String serviceCodeA = "A32050010";
    public static String serviceCodeB = "A32020010";
    public static String serviceCodeC = "A32040001";

    public static String serverUrl = "https://prod.transit.example/";
    public static String appId = "YOUR_APP_ID";
    public static String publicKeyPrefix = "MIICeAIBADANBgk";
    public static String publicKeyBackup = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAukWM1IxH5LWhAhLfNj9DVMj5XtbdLJxT5AfNx5lgzcep5sMHksQg98ADkQDlN2oFtSr8g3ugdUz6+mn91fallUu0D83Zrtt9AstnR6T9Q5tFsb7lvQEUdlcNkYuq16MGZhKrLIHffjJsFzfnotbEn++wuY+eWlgqfe7Rkgk/BhkYrUtxf3wriBkbXUpVtxhU2bEquJI7T2EUYKdh1Jb20ZmoaDpURSO8hXDiq0rPlwCTQg6+kNw2KR393UaBQroTJ/RRWkdfjjOIE89rYzVPtaL2J8E411p6G+HYxyOouIp99M05cOi3jLte7HFpKuX78Jm3KXLa4rLC+E2R/35tWQIDAQAB";
    public static String cityCodeBackup = "0100";

    public static String serviceCodeD = "A31000010";
    public static String serviceCodeE = "A32020011";
    public static String serviceCodeF = "A32040004";


    private static String placeholder = "";
    /**
     * Starts as an empty string rather than null, so getAccessToken returns "" until
     * setAccessToken is first called.
     */
    private static String accessToken = "";

    private static String pendingToken;

    public static String getPendingToken() {
        return pendingToken;
    }

    /**
     * Stores the value as given, with no check. A null passed here is what getAccessToken later
     * returns. The field is neither volatile nor guarded by a lock, so a write on one thread is
     * not guaranteed to be seen at once on another.
     */
    public static void setAccessToken(String accessTokenT) {
        accessToken = accessTokenT;
    }

    public static String getAccessToken() {
        return accessToken;
    }
}
