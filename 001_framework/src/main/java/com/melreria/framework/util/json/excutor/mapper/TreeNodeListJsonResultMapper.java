/*
 * Result mapper that writes a list of tree nodes as its success output through the provider's
 * writeTreeNodes, ignoring the success message. Failure output is inherited from the base class.
 */
package com.melreria.framework.util.json.excutor.mapper;

import java.io.IOException;
import java.util.List;

/**
 * 将给定的节点列表对象为Json内容并输出的处理器.
 */
public class TreeNodeListJsonResultMapper extends AbstractJsonResultMapper {
    
    /**
     * 节点列表对象.
     */
    private List<?> nodeList;
    
    /**
     * 获取：节点列表对象.
     * 
     * @return 返回nodeList属性值
     */
    public List<?> getNodeList() {
        return nodeList;
    }
    
    /**
     * 设置：节点列表对象.
     * 
     * @param nodeList
     *            节点列表对象
     */
    public void setNodeList(List<?> nodeList) {
        // The list is stored by reference and read only at output time, so changes made to it
        // before the executor finishes appear in the output.
        this.nodeList = nodeList;
    }
    
    /**
     * 初始化一个新的 TreeNodeListJsonResultMapper .
     */
    public TreeNodeListJsonResultMapper() {
        super();
    }
    
    /**
     * 初始化一个新的 TreeNodeListJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     */
    public TreeNodeListJsonResultMapper(String[] excludes) {
        super(excludes);
    }
    
    /**
     * 初始化一个新的 TreeNodeListJsonResultMapper.
     * 
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public TreeNodeListJsonResultMapper(String datePattern) {
        super(datePattern);
    }
    
    /**
     * 初始化一个新的 TreeNodeListJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public TreeNodeListJsonResultMapper(String[] excludes, String datePattern) {
        super(excludes, datePattern);
    }
    
    /** 执行成功情况下，将结果对象映射为Json格式内容，并输出到相应的输出流对象 */
    public void outputForSuccess(String message) throws IOException {
        // nodeList is null unless setNodeList was called, and it is forwarded unchanged.
        jsonOutput.writeTreeNodes(writer, nodeList);
    }
    
}
