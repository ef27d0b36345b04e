/*
 * Reads and writes decision types through the injected HibernateDao, where the types form a tree
 * linked by parentId and siblings are ordered by sortNo. deleteDecisionType walks that tree
 * recursively, and getMaxSortNo supplies the base for a new type's sort number. A null argument
 * makes add return null and update return false without reaching the DAO.
 */
package com.melnelor.dcc.decision.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.dcc.decision.DecisionType;
import com.melnelor.dcc.decision.entity.model.DecisionTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Component;

@Component("decisionTypeService")
public class DecisionTypeServiceImpl implements DecisionTypeService {

	@Resource
	private HibernateDao baseDao;

	@Override
	public List<DecisionType> getAllDecisionTypes() {
		// A null criterion means no filter, so every type is returned in ascending sortNo.
		return baseDao.criteria(DecisionTypeEntity.class, null,
				Order.asc("sortNo"));
	}

	@Override
	public DecisionType getDecisionTypeById(int id) {
		return baseDao.get(DecisionTypeEntity.class, id);
	}

	@Override
	public DecisionType addDecisionType(DecisionType decisionType) {
		if (decisionType == null)
			return null;

		return baseDao.save(decisionType);
	}

	@Override
	public boolean updateDecisionType(DecisionType decisionType) {
		if (decisionType == null)
			return false;
		baseDao.update(decisionType);
		return true;
	}

	@Override
	public boolean deleteDecisionType(int id) {
		DecisionType decisionType = getDecisionTypeById(id);
		if (decisionType == null)
			return false;

		List<Criterion> criterions = new ArrayList<Criterion>();
		// remove the values of every child type before the child types themselves
		String sql = "select id from dcc_DECISIONTYPE t where t.parentid=" + id;
		List<Map<String, Object>> list = baseDao.sqlAsMap("model", sql);
		for (int i = 0; i < list.size(); i++) {

			sql = "DELETE FROM dcc_DECISIONVALUE tv where tv.FK_TYPE_ID="
					+ list.get(i).get("ID");
			baseDao.sqlExecute("model", sql, null);

		}

		// Each direct child is deleted through this same method, so grandchildren and deeper
		// levels go first, each with its values. This type's own values and its row are removed
		// last.
		Criterion ex = Restrictions.eq("parentId", id);
		criterions.add(ex);
		List<DecisionType> desTypes = baseDao.criteria(
				DecisionTypeEntity.class, criterions);
		for (DecisionType desType : desTypes) {
			deleteDecisionType(desType.getId());
		}

		baseDao.sqlExecute("model",
				"DELETE FROM dcc_DECISIONVALUE tv where tv.FK_TYPE_ID=?",
				new Object[] { id });
		baseDao.delete(decisionType);
		return true;
	}

	@Override
	public List<DecisionType> getDecisionChildren(int parentId) throws Exception {
		Criterion ex = Restrictions.eq("parentId", parentId);
		return baseDao.criteria(DecisionTypeEntity.class, ex,
				Order.asc("sortNo"));
	}

	@Override
	public int getMaxSortNo(int parentId) {

		Criterion ex = Restrictions.eq("parentId", parentId);
		List<DecisionType> list = baseDao.criteria(DecisionTypeEntity.class,
				ex, Order.desc("sortNo"));
		// Sorting in descending order puts the largest sortNo first, so siblings with 3 and 7 give
		// 7. No siblings, or a null sortNo on the top row, give 0.
		if (list.size() > 0 && list.get(0).getSortNo() != null) {
			return list.get(0).getSortNo();
		}
		return 0;
	}

}
