/*
 * Checks the result envelope of API JSON before Gson binds it to an ApiResponse subclass.
 * HookedJsonAdapterFactory hands hookRead the parsed tree. A true toLogin flag or a result other
 * than 1 ends in an ApiException. When checkNullData is set, missing data also ends in an
 * ApiException unless the declared data type allows null. Otherwise the tree goes to the delegate
 * unchanged, and writing passes the tree through untouched.
 */
package com.sylalor.app.common.data.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.sylalor.app.common.data.api.ApiException;
import com.sylalor.app.common.data.api.ApiResponse;
import com.sylalor.app.common.util.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

@SuppressWarnings("unused")
public class ApiResponseAdapterFactory<T extends ApiResponse> extends HookedJsonAdapterFactory<T> {
    private static final int RESULT_OK = 1;
    private static final int NOT_LOGIN_RESULT = 100;
    private static final String KEY_RESULT = "result";
    private static final String KEY_DATA = "data";
    private static final String KEY_ERROR = "data";
    private static final String KEY_ERROR_MSG = "message";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOLOGIN = "toLogin";

    /**
     * When true, a successful response with absent or JSON null data fails unless
     * isNullDataAllowed accepts the declared data type.
     */
    private final boolean checkNullData;

    public ApiResponseAdapterFactory(final Class<T> cls, final boolean checkNullData) {
        super(cls);
        this.checkNullData = checkNullData;
    }

    @Override
    protected JsonElement hookRead(JsonElement jsonElement, TypeToken<T> type, TypeAdapter<T> typeAdapter, Gson gson) {
        // Non-object input, such as an array or JSON null, goes to the delegate without any
        // checks.
        if (!jsonElement.isJsonObject()) {
            return jsonElement;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // A true toLogin flag wins over every other field, even a result of 1.
        if (jsonObject.getAsJsonPrimitive(KEY_TOLOGIN) != null && jsonObject.getAsJsonPrimitive(KEY_TOLOGIN).getAsBoolean() == true) {
            throw ApiException.buildAuthorizationError(RESULT_OK, "");
        }
        JsonPrimitive resultPrimitive = jsonObject.getAsJsonPrimitive(KEY_RESULT);
        if (resultPrimitive.getAsInt() == RESULT_OK) {
            JsonElement dataJsonElement = jsonObject.get(KEY_DATA);
            // Example: ApiResponseWithTotal<List<Item>> with "data": null or no data key throws,
            // while ApiResponseWithTotal<?> lets it pass.
            if (checkNullData && (dataJsonElement == null || dataJsonElement.isJsonNull()) && !isNullDataAllowed(Types.getSupertype(type.getType(), type.getRawType(), ApiResponse.class))) {
                throw ApiException.buildResultError(RESULT_OK, "");
            }
            return jsonElement;
        }
        return handleResultNotOk(resultPrimitive.getAsInt(), jsonObject);
    }

    /**
     * Decides from the first type argument of the ApiResponse view of the requested type. An
     * unbounded ? or a type variable allows null. A bounded wildcard such as ? extends Item, or a
     * concrete type, does not. Any other form falls through to true.
     */
    private boolean isNullDataAllowed(final Type type) {
        if (type instanceof ParameterizedType) {
            final Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (dataType instanceof WildcardType) {
                return "?".equals(dataType.toString());
            } else if (dataType instanceof TypeVariable) {
                return true;
            } else {
                return false;
            }
        } else if (type instanceof Class) {
            // TODO: 尚未处理类
        }
        return true;
    }

    /**
     * Always ends by throwing. The message comes from the "message" field, or from its nested
     * "message" when that field is an object. Any failure while reading it leaves the message
     * empty.
     */
    private JsonElement handleResultNotOk(int result, JsonObject jsonObject) {
        String message = "";
        try {
            JsonElement errorJsonElement = jsonObject.get(KEY_ERROR_MSG);
            if (errorJsonElement != null && errorJsonElement.isJsonObject()) {
                JsonPrimitive messagePrimitive = errorJsonElement.getAsJsonObject().getAsJsonPrimitive(KEY_ERROR_MSG);
                message = messagePrimitive.getAsString();
            } else {
                JsonPrimitive messagePrimitive = jsonObject.getAsJsonPrimitive(KEY_ERROR_MSG);
                message = messagePrimitive.getAsString();
            }


        } catch (Exception e) {
        }

        // Result 100 gets a fixed re-login message instead of the server's text.
        if (result == NOT_LOGIN_RESULT) {
            throw ApiException.buildUnauthorizedError("安全验证请求服务失败，请重新登录");

        } else {
            throw ApiException.buildResultError(result, message);
        }
    }

    @Override
    protected JsonElement hookWrite(T response, JsonElement jsonElement, TypeToken<T> type, TypeAdapter<T> typeAdapter, Gson gson) {
        return jsonElement;
    }
}
