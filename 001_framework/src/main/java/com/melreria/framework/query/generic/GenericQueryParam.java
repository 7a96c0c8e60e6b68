/*
 * Models a query condition. It is either a BASIC leaf (a name, Operator, value, java.sql.Types
 * code and MatchMode, or a raw SQL string) or an ADVANCED node that holds AND, OR and NOT lists of
 * child conditions. All leaf constructors end in the five-argument constructor, which sets the
 * mode and then calls setName, setOperator and setValue in that order, so the operator is adjusted
 * to match the final value. Composite nodes start from the no-argument constructor, whose null
 * mode lets the first child added switch the node to ADVANCED. toString renders the whole tree
 * recursively as condition text.
 */
package com.melreria.framework.query.generic;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GenericQueryParam,查询参数。
 */

public class GenericQueryParam {

    /**
     * Used only to report rejected input. The setters and the combinators log an error and return
     * instead of throwing, so bad input leaves the fields unchanged.
     */
    private final Log logger = LogFactory.getLog(GenericQueryParam.class);

    /**
     * AND, OR and NOT are the connective words that toString prints between and before child
     * conditions.
     */
    public static String EMPTY = "empty";
    public static String AND = "and";
    public static String OR = "or";
    public static String NOT = "not";

    /**
     * -1 marks a condition built without an explicit java.sql.Types code; every constructor
     * without a type argument passes this value.
     */
    public static int DEFAULT_TYPE = -1;

    /**
     * Used by constructors that take no operator. transferOperator can still turn it into IS when
     * the value is null.
     */
    public static Operator DEFAULT_OPERATOR = Operator.EQ;

    /**
     * Used by every constructor that takes no MatchMode argument.
     */
    public static MatchMode DEFAULT_MATCH_MODE = MatchMode.ANYWHERE;

    /**
     * name,查询参数属性.
     */
    private String name;

    /**
     * value,属性值.
     */
    private Object value;

    /**
     * operator,属性与属性值的过滤.
     */
    private Operator operator;

    /**
     * type,参数类型.
     */
    private int type;

    /**
     * sql,sql语句.
     */
    private String sql;

    /**
     * queryMode,参数类型-{分为基本模式和高级模式},基本模式是由name属性(属性名称),value属性(查询参数值),
     * Operator属性(查询方式),type属性(参数类型),sql属性(sql语句)组成; 高级模式是由AND,OR,NOT三种模式进行组合成.
     */
    private QueryMode queryMode;

    /**
     * matchMode,匹配模式.
     */
    private MatchMode matchMode;

    /**
     * andParams,合并条件的AND参数列表.
     */
    private List<GenericQueryParam> andParams;

    /**
     * orParams,合并条件的OR参数列表.
     */
    private List<GenericQueryParam> orParams;

    /**
     * notParams,合并条件的NOT参数列表.
     */
    private List<GenericQueryParam> notParams;

    /**
     * 创建一个尚未初始化的查询参数对象, 所有属性均为null.
     */
    public GenericQueryParam() {
    }

    /**
     * 创建一个查询条件实例(name,operator, value, type,matchMode),queryMode设置成基本模式(QueryMode.BASIC),
     * sql属性设置成null.
     * 
     * @param name
     *            name,属性名称.
     * @param operator
     *            operator,[查询类型]
     * @param value
     *            value,需要查询的值.
     */
    public GenericQueryParam(String name, Operator operator, Object value) {
        // Passes DEFAULT_TYPE, and the next constructor adds DEFAULT_MATCH_MODE, so the condition
        // ends with type -1 and ANYWHERE matching.
        this(name, operator, value, GenericQueryParam.DEFAULT_TYPE);
    }

    /**
     * 创建一个查询条件实例(name, Operator.EQ, value,type),queryMode设置成基本模式(QueryMode.BASIC),
     * sql属性设置成null, 在构造方法中会默认将查询模式(Operator)设置成Operator.EQ.
     * 
     * @param name
     *            name,属性名称.
     * @param value
     *            value,需要查询的值.
     */
    public GenericQueryParam(String name, Object value) {
        // Chains through the three-argument constructor to get Operator.EQ and type -1. A null
        // value then turns EQ into IS, so new GenericQueryParam("x", null) renders its symbol as
        // is.
        this(name, value, GenericQueryParam.DEFAULT_TYPE);
    }

    /**
     * 创建一个查询条件实例(name, Operator.EQ, value,type),queryMode设置成基本模式(QueryMode.BASIC),
     * sql属性设置成null, 在构造方法中会默认将查询模式(Operator)设置成Operator.EQ.
     * 
     * @param name
     *            name,属性名称.
     * @param value
     *            value,需要查询的值.
     * @param type
     *            type,属性值类型,参考Types类中的常量进行参数赋值(例:java.sql.Types.BIGINT)
     */
    public GenericQueryParam(String name, Object value, int type) {
        this(name, GenericQueryParam.DEFAULT_OPERATOR, value, type);
    }

    /**
     * 创建一个查询条件实例(name, operator, value, type),queryMode设置成基本模式(QueryMode.BASIC),
     * sql属性设置成null.
     * 
     * @param name
     *            name,属性名称.
     * @param operator
     *            operator,[查询类型]
     * @param value
     *            value,需要查询的值.
     * @param type
     *            type,属性值类型,参考Types类中的常量进行参数赋值(例:java.sql.Types.BIGINT)
     */
    public GenericQueryParam(String name, Operator operator, Object value, int type) {
        this(name, operator, value, type, GenericQueryParam.DEFAULT_MATCH_MODE);
    }

    /**
     * 创建一个查询条件实例(name, operator,value,matchMode),同时也可以针对字串列符查询的时候进行匹配模式设置,queryMode设置成基本模式(QueryMode.BASIC),
     * sql属性设置成null.
     * 
     * @param name
     *            name,属性名称.
     * @param operator
     *            operator,[查询类型]
     * @param value
     *            value,需要查询的值.
     * @param matchMode
     *            matchMode,在字串列符查询的时候进行匹配模式设置(ANYWHERE,START,END,EXACT)
     */
    public GenericQueryParam(String name, Operator operator, Object value, MatchMode matchMode) {
        this(name, operator, value, GenericQueryParam.DEFAULT_TYPE, matchMode);
    }

    /**
     * 创建一个查询条件实例(name, operator, value,type),
     * 同时也可以针对字串列符查询的时候进行匹配模式设置;
     * queryMode设置成基本模式(QueryMode.BASIC), sql属性设置成null.
     * 
     * @param name
     *            name,属性名称.
     * @param operator
     *            operator,[查询类型]
     * @param value
     *            value,需要查询的值.
     * @param type
     *            type,属性值类型,参考Types类中的常量进行参数赋值(例:java.sql.Types.BIGINT)
     * @param matchMode
     *            matchMode,在字串列符查询的时候进行匹配模式设置(ANYWHERE,START,END,EXACT)
     */
    public GenericQueryParam(String name, Operator operator, Object value, int type, MatchMode matchMode) {
        // Setting BASIC first means this leaf can never take children, because andParameter,
        // orParameter and notParameter refuse BASIC nodes.
        this.queryMode = QueryMode.BASIC;
        // A null name is logged and left null; any other name is stored trimmed.
        setName(name);
        // Order matters. setOperator runs transferOperator while value is still null, and setValue
        // runs it again with the real value. For example, EQ with "v" becomes IS and then goes
        // back to EQ, and an explicit IS with 5 ends as EQ.
        setOperator(operator);
        setValue(value);
        // Type and matchMode are stored directly, without any check or conversion.
        this.type = type;
        this.matchMode = matchMode;
        checkOperatorForNullValue();
    }

    /**
     * 创建一个查询条件实例(sql),queryMode设置成基本模式(QueryMode.BASIC),
     * name,operator,value属性均设置成null,sql属性设置成可以要查询的sql语句.
     * 
     * @param sql
     *            sql,需要查询的sql语句.
     */
    public GenericQueryParam(String sql) {
        // A raw-SQL leaf leaves name, operator, value and matchMode null. Its type is 0, not
        // DEFAULT_TYPE. toString prints the SQL text as given.
        this.queryMode = QueryMode.BASIC;
        this.sql = sql;
    }

    /**
     * andParameter,将queryParam查询参数加入到已有的合并条件的AND参数列表中.
     * 
     * @param queryParam
     *            参数对象实例
     */
    public void andParameter(GenericQueryParam queryParam) {
        // A BASIC node is refused with an error log and no change. Only nodes from the no-argument
        // constructor (mode null) or nodes already ADVANCED can gain children.
        if (this.queryMode == QueryMode.BASIC) {
            this.logger.error("Current QueryParam was set as BASIC mode, can not be added a QueryParam!");
            return;
        }

        // The list is created on first use, so getAndParams returns null until a child has been
        // added.
        this.queryMode = QueryMode.ADVANCED;
        if (this.andParams == null) {
            this.andParams = new LinkedList<GenericQueryParam>();
        }
        this.andParams.add(queryParam);
    }

    /**
     * orParameter,将queryParam查询参数加入到已有的合并条件的OR参数列表中.
     * 
     * @param queryParam
     *            参数对象实例
     */
    public void orParameter(GenericQueryParam queryParam) {
        // Same guard and lazy list creation as andParameter, applied to the OR group.
        if (this.queryMode == QueryMode.BASIC) {
            this.logger.error("Current QueryParam was set as BASIC mode, can not be added a QueryParam!");
            return;
        }

        this.queryMode = QueryMode.ADVANCED;
        if (this.orParams == null) {
            this.orParams = new LinkedList<GenericQueryParam>();
        }

        this.orParams.add(queryParam);
    }

    /**
     * notParameter,将queryParam查询参数加入到已有的合并条件的NOT参数列表中.
     * 
     * @param queryParam
     *            参数对象实例
     */
    public void notParameter(GenericQueryParam queryParam) {
        // Same guard and lazy list creation as andParameter, applied to the NOT group; toString
        // prefixes each of these children with not.
        if (this.queryMode == QueryMode.BASIC) {
            this.logger.error("Current QueryParam was set as BASIC mode, can not be added a QueryParam!");
            return;
        }

        this.queryMode = QueryMode.ADVANCED;
        if (this.notParams == null) {
            this.notParams = new LinkedList<GenericQueryParam>();
        }

        this.notParams.add(queryParam);
    }

    /**
     * getName,获取属性名称.
     * 
     * @return String name,属性名称.
     */
    public String getName() {
        return this.name;
    }

    /**
     * getOperator,获取查询方式.
     * 
     * @return Operator operator,查询方式.
     */
    public Operator getOperator() {
        // May differ from the operator passed in, because transferOperator swaps EQ/IS and NE/NIS
        // to match the value.
        return this.operator;
    }

    /**
     * getType,获取参数类型.
     * 
     * @return int type,参数类型.
     */
    public int getType() {
        // Returns -1 when no type was given, and 0 for a leaf built from raw SQL.
        return this.type;
    }

    /**
     * getValue,获取查询参数值.
     * 
     * @return Object value,查询参数值.
     */
    public Object getValue() {
        return this.value;
    }

    /**
     * getSql,获取sql语句.
     * 
     * @return String sql,sql属性值,一般都是查询(select)的sql语句.
     */
    public String getSql() {
        return this.sql;
    }

    /**
     * setName,设置属性名称.
     * 
     * @param name
     *            name属性值.
     */
    private void setName(String name) {
        if (name == null) {
            this.logger.error("Parameter name can not be NULL!");
            return;
        }

        // Because of trimming, " age " and "age" name the same property.
        this.name = name.trim();
    }

    /**
     * setOperator,设置查询方式.
     * 
     * @param operator
     *            operator属性值.
     */
    private void setOperator(Operator operator) {
        if (operator == null) {
            this.logger.error("Operator can not be NULL!");
            return;
        }

        this.operator = operator;

        // transferOperator is applied at once against whatever value is stored at that moment,
        // which is still null during construction.
        validateOperator();
        transferOperator();
    }

    /**
     * setValue,设置查询参数值.
     * 
     * @param value
     *            value属性值.
     */
    private void setValue(Object value) {
        // Running transferOperator again keeps the operator consistent with the new value. The
        // value itself is stored without trimming or conversion.
        this.value = value;
        transferOperator();
    }

    /**
     * 根据用户定义的Operator,如果值为空时, 把查询方式进行相应的转换.
     */
    private void transferOperator() {
        // A null value swaps EQ to IS and NE to NIS, and a non-null value swaps them back. Every
        // other operator, such as LIKE or GT, is left as it is. For example, NE with null becomes
        // NIS, which has needNot set, so it renders as not x is null.
        if (this.value == null) {
            switch (this.operator) {
            case EQ:
                this.operator = Operator.IS;
                break;
            case NE:
                this.operator = Operator.NIS;
                break;
            default:
                break;
            }
        } else {
            switch (this.operator) {
            case IS:
                this.operator = Operator.EQ;
                break;
            case NIS:
                this.operator = Operator.NE;
                break;
            default:
                break;
            }
        }
    }

    /**
     * 查询方式的验证, 目前不做任何检查.
     */
    private void validateOperator() {
    }

    /**
     * 空值情况下查询方式的验证, 目前不做任何检查.
     */
    private void checkOperatorForNullValue() {
    }

    /**
     * getMode,获取参数模式.
     * 
     * @return QueryMode,参数模式.
     */
    public QueryMode getMode() {
        // Null for an object from the no-argument constructor until a child is added, BASIC for
        // any leaf, and ADVANCED once a child has been added.
        return this.queryMode;
    }

    /**
     * getAndParams,获取查询参数组合之AND部分.
     * 
     * @return List<GenericQueryParam> params,查询参数实例列表.
     */
    public List<GenericQueryParam> getAndParams() {
        // Returns the stored list itself, so changes made through it alter this node. It is null
        // until andParameter first succeeds.
        return this.andParams;
    }

    /**
     * getNotParams,获取查询参数组合之NOT部分.
     * 
     * @return List<GenericQueryParam> params,查询参数实例列表.
     */
    public List<GenericQueryParam> getNotParams() {
        return this.notParams;
    }

    /**
     * getOrParams,获取查询参数组合之OR部分.
     * 
     * @return List<GenericQueryParam> params,查询参数实例列表.
     */
    public List<GenericQueryParam> getOrParams() {
        return this.orParams;
    }

    /** toString，将查询条件输出为(参数名称，过滤条件,值)形式的字符串
     * @return
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // A node whose mode is still null and that has no children goes to the else branch and
        // renders as an empty string.
        if (this.queryMode == QueryMode.BASIC) {
            // A leaf with sql set prints only that text and ignores name, operator and value.
            if (this.sql != null) { // 处理纯sql查询
                sb.append(this.sql);
            } else { // 处理条件查询
                // The leaf format is a space, an optional not, a space, then name, symbol and
                // value. For example, age with GT and 18 gives "  age > 18" with two leading
                // spaces. String values get no quotes, and matchMode is not applied here.
                sb.append(' ').append(this.operator.isNeedNot() ? NOT : "").append(' ').append(this.name).append(' ')
                        .append(this.operator.getSymbol()).append(' ').append(this.value);
            }
        } else { // 处理组合查询
            // 处理AND
            if (this.andParams != null && this.andParams.size() > 0) {
                sb.append(' ');
                // For the first group, sb holds only the space just added (length 1), so no
                // connective is written in front of it.
                if (sb.length() > 1) {
                    sb.append(AND).append(' ');
                }
                sb.append('(');

                boolean firstFlag = true;
                for (GenericQueryParam q : this.andParams) {
                    if (firstFlag) {
                        firstFlag = false;
                    } else {
                        sb.append(' ').append(AND).append(' ');
                    }
                    // Children render recursively, so a nested ADVANCED child appears as its own
                    // parenthesised group.
                    sb.append(q.toString());
                }
                sb.append(')');
            }

            // 处理OR
            if (this.orParams != null && this.orParams.size() > 0) {
                sb.append(' ');
                // The OR group is joined to an earlier AND group with or. For example,
                // and-children a, b with or-children c, d render as (a and b) or (c or d).
                if (sb.length() > 1) {
                    sb.append(OR).append(' ');
                }
                sb.append('(');

                boolean firstFlag = true;
                for (GenericQueryParam q : this.orParams) {
                    if (firstFlag) {
                        firstFlag = false;
                    } else {
                        sb.append(' ').append(OR).append(' ');
                    }
                    sb.append(q.toString());
                }
                sb.append(')');
            }

            // 处理NOT
            if (this.notParams != null && this.notParams.size() > 0) {
                sb.append(' ');
                if (sb.length() > 1) {
                    // The NOT group is joined with and, and inside it each child is prefixed with
                    // not and joined by and. For example, children x and y give (not x and not y).
                    sb.append(AND).append(' ');
                }
                sb.append('(');

                boolean firstFlag = true;
                for (GenericQueryParam q : this.notParams) {
                    if (firstFlag) {
                        firstFlag = false;
                    } else {
                        sb.append(' ').append(AND).append(' ');
                    }
                    sb.append(NOT).append(' ');
                    sb.append(q.toString());
                }
                sb.append(')');
            }
        }

        return sb.toString();
    }

    /**
     * getMatchMode,获取参数属性的比较规则.
     * 
     * @return MatchMode,比较规则
     */
    public MatchMode getMatchMode() {
        // Null for raw-SQL leaves and for composite nodes, since only the five-argument
        // constructor assigns it.
        return this.matchMode;
    }

    /**
     * 表示操作类型.
     * 
     */
    public enum Operator {
        /**
         * 等于.
         */
        EQ("="),
        /**
         * 不等于.
         */
        NE("!="),
        /**
         * 大于.
         */
        GT(">"),
        /**
         * 大于等于.
         */
        GE(">="),
        /**
         * 小于.
         */
        LT("<"),
        /**
         * 小于等于.
         */
        LE("<="),
        /**
         * 是.
         */
        IS("is"),
        /**
         * 不是.
         */
        NIS("is", true),
        /**
         * 包含.
         */
        IN("in"),
        /**
         * 不包含.
         */
        NIN("in", true),
        /**
         * 模糊查询(大小写敏感).
         */
        LIKE("like"),
        /**
         * 模糊查询(大小写敏感) NOT LIKE.
         */
        NLIKE("like", true),
        /**
         * 模糊查询(大小写不敏感).
         */
        ILIKE("ilike"),
        /**
         * 模糊查询(大小写不敏感) NOT Like.
         */
        NILIKE("ilike", true),
        /**
         * 模糊查询(大小写敏感).
         */
        INCLUDE("like"),
        /**
         * 模糊查询(大小写敏感) NOT LIKE.
         */
        NINCLUDE("like", true),
        /**
         * 模糊查询(大小写不敏感).
         */
        IINCLUDE("like"),
        /**
         * 模糊查询(大小写不敏感) NOT LIKE.
         */
        NIINCLUDE("like", true);

        /**
         * symbol,将operator转换getSymbol.
         */
        private String symbol;

        /**
         * needNot,是否需要NOT操作.
         */
        private boolean needNot;

        /** getSymbol，获取需要操作的运算符号。
         * @return
         */
        public String getSymbol() {
            return this.symbol;
        }

        /** isNeedNot，是否需求非运算。
         * @return
         */
        public boolean isNeedNot() {
            return this.needNot;
        }

        /**
         * One-argument constants get needNot false. The N-prefixed constants reuse their positive
         * symbol with needNot true, so toString writes not before the name instead of using a
         * separate symbol.
         */
        Operator(String symbol) {
            this(symbol, false);
        }

        Operator(String symbol, boolean needNot) {
            this.symbol = symbol;
            this.needNot = needNot;
        }
    }

    /**
     * 参数模式.
     */
    public enum QueryMode {
        /**
         * 基本模式.
         */
        BASIC,
        /**
         * 高级模式.
         */
        ADVANCED
    }

    /**
     * 匹配模式,只能影响到like的定义，其它的不起作用.
     */
    public enum MatchMode {
        /** 默认模式，在任意位置匹配. <br/>
         * Match the pattern anywhere in the string
         * 
         */
        ANYWHERE,
        /** 只使用start来进行比较. <br/>
         * Match the start of the string to the pattern
         * 
         */
        START,
        /** 只使用end来进行比较. <br/>
         * Match the end of the string to the pattern
         */
        END,
        /** 正常模式。在like中不起作用。<br/>
         * Match the entire string to the pattern
         * 
         */
        EXACT;
    }
}
