package com.talvidor.finance.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.talvidor.finance.portfolio.sync.DelegatingList;

import java.lang.reflect.Type;
import java.util.Collections;

/**
 * Gson factory that reflectively serializes DelegatingList subclasses field by field, instead of
 * letting Gson's collection adapter treat them as lists.
 */
public class EntityTypeAdapterFactory implements TypeAdapterFactory {

	  private final ReflectiveTypeAdapterFactory delegate;

	  /**
	   * Constructs an EntityTypeAdapterFactory with identity field naming and the
	   * default excluder.
	   */
	  public EntityTypeAdapterFactory() {
	    this(FieldNamingPolicy.IDENTITY, Excluder.DEFAULT);
	  }

	  /**
	   * Constructs an EntityTypeAdapterFactory.
	   *
	   * @param fieldNamingPolicy Naming policy used to determine how JSON property names should be formatted.
	   * @param excluder Used to detect the fields that should be excluded from field analysis.
	   */
	  public EntityTypeAdapterFactory(FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
	    super();
	    // An empty instance-creator map means objects are built through their constructors or
	    // through Gson's unsafe allocation fallback.
	    ConstructorConstructor constructorConstructor = new ConstructorConstructor(Collections.<Type, InstanceCreator<?>>emptyMap());
	    this.delegate = new ReflectiveTypeAdapterFactory(constructorConstructor, fieldNamingPolicy, excluder, null);
	  }

    // Only DelegatingList types are handled here; others are left to other factories.
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        // Returning null passes the type on to the next factory in the Gson chain.
        if(!DelegatingList.class.isAssignableFrom(type.getRawType())){
            return null;
        }

        return delegate.create(gson, type);
    }

}
