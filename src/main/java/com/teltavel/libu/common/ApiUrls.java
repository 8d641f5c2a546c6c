/*
 * Builds each endpoint once, when the class loads, by appending a path to HOST, so changing the
 * property later does not affect these constants.
 */
package com.teltavel.libu.common;

/**
 * Addresses of the old form-POST API. The system property "libu.server", when set, replaces every
 * host of the app (this API's, ServiceHub's and the download host) with one server.
 */
public class ApiUrls {

    /**
     * Returns the libu.server system property when it is set, otherwise the given default; with
     * the property set to S, LOGIN becomes S + "/user/login".
     */
    public static String host(String defaultHost) {
        return System.getProperty("libu.server", defaultHost);
    }

    /**
     * Static fields initialize in text order, so HOST must stay above every constant that is built
     * from it.
     */
    public static final String HOST = host("https://api.example");

    public static final String LOGIN = HOST + "/user/login";
    public static final String REGISTER = HOST + "/user/register";
    public static final String RESET_PASSWORD = HOST + "/user/password/reset";
    public static final String UPDATE_PROFILE = HOST + "/user/profile/update";

    public static final String BOOK_ADD = HOST + "/book/add";
    public static final String BOOK_UPDATE = HOST + "/book/update";
    public static final String BOOK_DELETE = HOST + "/book/delete";

    public static final String INCOME_ADD = HOST + "/income/add";
    public static final String INCOME_UPDATE = HOST + "/income/update";
    public static final String INCOME_DELETE = HOST + "/income/delete";
    public static final String INCOME_DETAIL = HOST + "/income/detail";

    public static final String EXPENSES_CREATE = HOST + "/expenses/create";
    public static final String EXPENSES_UPDATE = HOST + "/expenses/update";
    public static final String EXPENSES_DELETE = HOST + "/expenses/delete";
    public static final String EXPENSES_DETAIL = HOST + "/expenses/detail";

    public static final String SEARCH_NAMES = HOST + "/search/names";
    public static final String SEARCH_RESULTS = HOST + "/search/results";
}
