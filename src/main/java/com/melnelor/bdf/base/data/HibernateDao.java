/*
 * Wraps the Hibernate session of the current transaction with generic helpers for criteria
 * queries, loading, saving, updating, deleting and native SQL. Every method fetches that session
 * from the injected SessionFactory, so the setter must run before any call. The class-level
 * @Transactional marks each public method transactional, so its work joins a surrounding
 * transaction or gets a new one.
 */
package com.melnelor.bdf.base.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.query.NativeQuery;
import org.hibernate.transform.Transformers;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class HibernateDao {

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	private Session session() {
		return sessionFactory.getCurrentSession();
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> criteria(Class<?> clazz, Criterion criterion,
			Order order) {
		Criteria criteria = session().createCriteria(clazz);
		if (criterion != null) {
			criteria.add(criterion);
		}
		return criteria.addOrder(order).list();
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> criteria(Class<?> clazz, List<Criterion> criterions) {
		Criteria criteria = session().createCriteria(clazz);
		for (Criterion criterion : criterions) {
			criteria.add(criterion);
		}
		return criteria.list();
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Class<?> clazz, Serializable id) {
		return (T) session().get(clazz, id);
	}

	public <T> T save(T obj) {
		// With an identity id, Hibernate inserts on save and writes the generated id into obj, so
		// the returned object carries it.
		session().save(obj);
		return obj;
	}

	public void update(Object obj) {
		session().update(obj);
	}

	public void delete(Object obj) {
		session().delete(obj);
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	public List<Map<String, Object>> sqlAsMap(String dataSource, String sql) {
		// ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by column alias.
		return session().createNativeQuery(sql)
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
	}

	public int sqlExecute(String dataSource, String sql, Object[] params) {
		NativeQuery<?> query = session().createNativeQuery(sql);
		// Parameters bind positionally from 1, so params[0] fills ?1 and params[1] fills ?2; a
		// null array binds nothing.
		for (int i = 0; params != null && i < params.length; i++) {
			query.setParameter(i + 1, params[i]);
		}
		return query.executeUpdate();
	}
}
