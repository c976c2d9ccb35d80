/*
 * Gson factory that lets subclasses rewrite the JSON tree of one exact class on the way in and
 * out, while normal binding is left to the delegate adapter.
 */
package com.sylalor.app.common.data.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class HookedJsonAdapterFactory<C> implements TypeAdapterFactory {
    private final Class<C> cls;

    public HookedJsonAdapterFactory(final Class<C> cls) {
        this.cls = cls;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // The raw class must match exactly, so subclasses of cls are not intercepted. Returning
        // null lets Gson try the next factory.
        if (type.getRawType() == cls) {
            return (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type);
        } else {
            return null;
        }
    }

    private TypeAdapter<C> createAdapter(final Gson gson, final TypeToken<C> type) {
        // Gson's delegate lookup skips this factory, which keeps the wrapper from wrapping itself.
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<C>() {
            @Override
            public void write(final JsonWriter out, final C value) throws IOException {
                // The delegate serializes first, then hookWrite may alter the tree before it is
                // written.
                final JsonElement tree = delegate.toJsonTree(value);
                elementAdapter.write(out, hookWrite(value, tree, type, delegate, gson));
            }

            @Override
            public C read(final JsonReader in) throws IOException {
                // Reads the whole value into a tree first, so hookRead can inspect or replace it
                // before binding.
                JsonElement tree = elementAdapter.read(in);
                return delegate.fromJsonTree(hookRead(tree, type, delegate, gson));
            }
        };
    }

    protected abstract JsonElement hookRead(JsonElement jsonElement, TypeToken<C> type, TypeAdapter<C> delegate, Gson gson);

    protected abstract JsonElement hookWrite(C t, JsonElement jsonElement, TypeToken<C> type, TypeAdapter<C> delegate, Gson gson);
}
