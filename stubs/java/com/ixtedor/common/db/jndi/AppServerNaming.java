package com.ixtedor.common.db.jndi;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * STAND-IN for the JNDI naming of an application server (JBoss/WildFly), which can't be had: one
 * name space in this JVM where the datasources are bound under their names, e.g.
 * "java:jboss/datasources/" + datasource.key, and looked up by ConnectionHelper. Select it with
 * -Djava.naming.factory.initial=com.ixtedor.common.db.jndi.AppServerNaming; the server's
 * deployment binds each datasource with new InitialContext().rebind(name, dataSource).
 * Context offers lookup and rebind.
 */
public class AppServerNaming implements InitialContextFactory
{
	private static final Map<String, Object> BOUND = new ConcurrentHashMap<String, Object>();

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment)
	{
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class }, (proxy, method, args) -> {
			String name = (args != null && args.length > 0) ? String.valueOf(args[0]) : null;
			switch (method.getName())
			{
			case "lookup":
				Object bound = BOUND.get(name);
				if (bound == null)
					throw new NameNotFoundException(name);
				return bound;
			case "rebind":
				BOUND.put(name, args[1]);
				return null;
			default:
				throw new OperationNotSupportedException(method.getName());
			}
		});
	}
}
