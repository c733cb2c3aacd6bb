/*
 * Gson factory that lends one adapter to a whole class hierarchy. create() returns a wrapper for
 * any requested type assignable to typeHierarchy and null otherwise, so Gson moves on to its next
 * factory. The wrapper writes through the shared adapter and, on read, rejects values that are not
 * instances of the requested raw type.
 */
package app.gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class TypeHierarchyFactory implements TypeAdapterFactory {

  public final Class<?> typeHierarchy;

  public final TypeAdapter<?> typeAdapter;

  public TypeHierarchyFactory(Class<?> typeHierarchy, TypeAdapter<?> typeAdapter) {
    this.typeHierarchy = typeHierarchy;
    this.typeAdapter = typeAdapter;
  }

  @Override
  public<T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {
    final Class<? super T2> rawType = type.getRawType();
    // Example: with typeHierarchy Number, a request for Integer matches, while String returns
    // null.
    if (!typeHierarchy.isAssignableFrom(rawType)) {
      return null;
    }
    // Unchecked cast: values read by the delegate are checked against rawType below
    @SuppressWarnings("unchecked")
    final TypeAdapter<T2> wildcastTypeAdapter = (TypeAdapter<T2>) typeAdapter;
    return new TypeAdapter<T2>() {
      @Override
      public T2 read(JsonReader in) throws IOException {
        final T2 out = wildcastTypeAdapter.read(in);
        // A null result passes through; a Number adapter returning a Long for an Integer request
        // fails here with JsonSyntaxException.
        if (out != null && !rawType.isInstance(out)) {
          throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + out.getClass().getName());
        }
        return out;
      }

      @Override
      public void write(JsonWriter out, T2 value) throws IOException {
        wildcastTypeAdapter.write(out, value);
      }
    };
  }

  @Override
  public String toString() {
    return "Factory[typeHierarchy=" + typeHierarchy.getName() + ",adapter=" + typeAdapter + "]";
  }
}
