/*
 * Stores, updates, deletes and lists decision values through the injected HibernateDao. Each value
 * belongs to a type through FK_type_id and is ordered within it by sortid. Add and update turn a
 * null argument into null or false without touching the DAO.
 */
package com.melnelor.dcc.decision.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.dcc.decision.DecisionValue;
import com.melnelor.dcc.decision.entity.model.DecisionValueEntity;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Component;

@Component("decisionValueService")
public class DecisionValueServiceImpl implements DecisionValueService {

	@Resource
	private HibernateDao baseDao;

	@Override
	public DecisionValue addDecisionValue(DecisionValue decisionValue) {
		if (decisionValue == null)
			return null;

		return baseDao.save(decisionValue);

	}

	@Override
	public boolean updateDecisionValue(DecisionValue decisionValue) {
		if (decisionValue == null)
			return false;
		baseDao.update(decisionValue);
		return true;
	}

	@Override
	public boolean deleteDecisionValue(int id) {
		// Looking the record up first lets a missing id return false instead of reaching the DAO's
		// delete.
		DecisionValue decisionValue = getDecisionValueById(id);
		if (decisionValue == null)
			return false;
		baseDao.delete(decisionValue);
		return true;
	}

	@Override
	public List<DecisionValue> getDecisionValueChildren(int FK_type_id)
			throws Exception {
		Criterion ex = Restrictions.eq("FK_type_id", FK_type_id);
		return baseDao.criteria(DecisionValue.class, ex, Order.asc("sortid"));

	}

	@Override
	public DecisionValue getDecisionValueById(int id) {
		return baseDao.get(DecisionValueEntity.class, id);
	}

	@Override
	public int getMaxSortId(int FK_type_id) {
		Criterion ex = Restrictions.eq("FK_type_id", FK_type_id);
		List<DecisionValue> list = baseDao.criteria(DecisionValueEntity.class,
				ex, Order.desc("sortid"));
		// Returns the highest sort number within the type, or 0 for a type with no values or a
		// null top value, so the caller's plus one starts at 1.
		if (list.size() > 0 && list.get(0).getSortNo() != null) {
			return list.get(0).getSortNo();
		}
		return 0;
	}

}
