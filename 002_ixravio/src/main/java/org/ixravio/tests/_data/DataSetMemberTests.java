package org.ixravio.tests._data;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.ixravio.data.DataSet;
import org.ixravio.data.misc.DataSetDependency;
import org.ixravio.data.misc.DataSetMember;
import org.ixravio.tests.IxraVioTestCase;

/**
 * This tests that the DataSetMember classes reachable from the fields of DataSet
 * match the DataSetMember classes found in the source tree.
 */
public class DataSetMemberTests extends IxraVioTestCase {

    public DataSetMemberTests(String name) {
        super(name);
    }
    
    public static Test suite() {
        return new TestSuite(DataSetMemberTests.class);
    }

    
    /**
     * Passes only when the DataSetMember classes reachable from DataSet's public fields are
     * exactly the concrete implementing classes found on disk plus the listed extras.
     */
    public void test_completeness() throws Exception { 
        Set implementing_classes = find_all_implementing_classes();
        add_extra_implementing_classes(implementing_classes);
        Set roots = find_all_roots();
        Set closure = compute_closure_from(roots);
        check_coverage(closure, implementing_classes);
    }
    
    
    /**
     * Both differences are written into the message before either assertion runs, so one failure
     * shows every mismatch in both directions.
     */
    void check_coverage(Set closure, Set implementing_classes) { 
        Set in_closure_but_not_in_implementing_classes = new HashSet();
        Set in_implementing_classes_but_not_in_closure = new HashSet();
        in_closure_but_not_in_implementing_classes.addAll(closure);
        in_closure_but_not_in_implementing_classes.removeAll(implementing_classes);
        in_implementing_classes_but_not_in_closure.addAll(implementing_classes);
        in_implementing_classes_but_not_in_closure.removeAll(closure);
        String s = "found in closure, but not in implementing classes:\n";
        for (Iterator iter = in_closure_but_not_in_implementing_classes.iterator(); 
                iter.hasNext();) {
            s = s + "  " + iter.next() + "\n";
        }
        s = s + "\nfound in implementing classes, but not in closure:\n";
        for (Iterator iter = in_implementing_classes_but_not_in_closure.iterator();
                iter.hasNext();) {
            s = s + "  " + iter.next() + "\n";
        }
        Assert.assertTrue(s, in_closure_but_not_in_implementing_classes.isEmpty());
        Assert.assertTrue(s, in_implementing_classes_but_not_in_closure.isEmpty());
    }

    /** Given a Set of DataSetMember Class objects for which you want dependencies,
     *  create and return the Set of DataSetMember Class objects required by 
     *  all given DataSetMember objects.
     */
    Set compute_closure_from(Set roots) throws Exception { 
        Set result = new HashSet();
        for (Iterator iter = DataSet.filter_lightweight_interfaces_of_dependencies(roots).iterator(); 
                iter.hasNext();) {
            Class c = (Class)iter.next();
            // Roots are checked with allow_dsd false, so a root that is not a DataSetMember raises
            // an Error instead of falling back to DataSetDependency.
            compute_closure(c, result, false);
        }
        return result;
    }
    
    /**
     * A class is added to result before its dependencies are visited, which stops the recursion on
     * cyclic dependencies. Every class reached needs a zero-argument constructor, and an
     * IllegalAccessException propagates unchanged.
     */
    void compute_closure(Class clz, Set result, boolean allow_dsd) throws Exception { 
        if (result.contains(clz)) return;
        DataSetMember object = null;
        try {
            object = (DataSetMember) clz.newInstance();
            result.add(clz);
            for (Iterator iter = DataSet.filter_lightweight_interfaces_of_dependencies(
                                object.depends_on()).iterator(); iter.hasNext();) {
                Class c = (Class)iter.next();
                compute_closure(c, result, true);
            }
        } catch (InstantiationException e) { 
            e.fillInStackTrace();
            throw new Error(clz + " does not have a zero argument constructor\n" + e.toString());
        } catch (ClassCastException e) { 
            if (!allow_dsd) { 
                e.fillInStackTrace();
                throw new Error(clz + " does not implement DataSetMember\n" + e.toString());
            }
            /** If we didn't find a DataSetMember, try DataSetDependency */ 
            try { 
                // A DataSetDependency is only instantiated to prove the cast succeeds. It is
                // neither added to result nor followed, so it is instantiated again each time it
                // is reached.
                DataSetDependency d = (DataSetDependency) clz.newInstance();
                d.hashCode(); /** Do something with the object so that javac won't warn you about it. */
            } catch (ClassCastException ee) { 
                ee.fillInStackTrace();
                throw new Error
                    (clz + " does not implement DataSetMember or " +
                     "DataSetDependency\n" + ee.toString());
            }
        }
    }
    
    /** Loop through the fields of DataSet.class and return a Set containing 
     * all of their types. 
     */
    Set find_all_roots() { 
        Set result = new HashSet();
        Class c = DataSet.class;
        // getFields returns only public fields, including inherited ones, so non-public fields
        // never become roots.
        Field[] fields = c.getFields();
        for (int i = 0; i < fields.length; i++) { 
            Field field = fields[i];
            /** Don't bother looking at primitive fields. */ 
            if (field.getType().isPrimitive()) continue;
            /** Don't treat these as undiscovered roots */ 
            if (field.getType() == org.ixravio.util.SimulationTime.class) continue;
            if (field.getType() == org.ixravio.database.DatabaseSpecifier.class) continue;
            result.add(field.getType());
        }
        return result;
    }
        

    /** Return Set containing all of the implementing classes 
     * of DataSetMember found in the urban sim source tree.
     */
    Set find_all_implementing_classes() {
        Set result = new HashSet();
        find_all_implementing_classes(result, "org/ixravio/data");
        return result;
    }

    void find_all_implementing_classes(Set result, String directory) { 
        // The path is relative to the working directory, so the test must run where
        // org/ixravio/data resolves as a relative path.
        File dir = new File(directory);
        /** First, add the classes in this directory to the result set. */
        File[] files = dir.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) { 
                    return name.endsWith(".java");
                }
            });
        for (int i = 0; i < files.length; i++) { 
            // Turns a source path into a class name. For example, "org/ixravio/data/DataSet.java"
            // or its backslash form becomes "org.ixravio.data.DataSet". The 5 characters cut are
            // ".java".
            String nm = files[i].getPath();
            nm = nm.replaceAll("/", ".");
            nm = nm.replaceAll("\\\\", ".");
            nm = nm.substring(0, nm.length() - 5);
            // A source file whose derived name does not load as a class is ignored without any
            // report.
            try { 
                Class c = Class.forName(nm);
                if (Modifier.isAbstract(c.getModifiers()))
                    /** Abstract classes are skipped */
                    continue;
                if (implements_DataSetMember(c)) 
                    result.add(c);
            } catch(ClassNotFoundException e) {}
        }
        /** Now, recurse to all of its subdirectories. */
        files = dir.listFiles(new FileFilter() {
                public boolean accept(File file) { 
                    return file.isDirectory();
                }
            });
        for (int i = 0; i < files.length; i++) { 
            find_all_implementing_classes(result, files[i].getPath());
        }
    }

    /**
     * Checks only the interfaces a class declares directly, then walks up the superclass chain,
     * stopping at null or Object.
     */
    boolean implements_DataSetMember(Class c) {
        if (c == null || c == Object.class) return false;
        Class is[] = c.getInterfaces();
        for (int j = 0; j < is.length; j++) { 
            if (is[j] == DataSetMember.class) return true;
        }
        return implements_DataSetMember(c.getSuperclass());
            
    }

    /** Adds some implementing classes that the directory scan does not find. 
     */ 
    void add_extra_implementing_classes(Set result) throws ClassNotFoundException {
        // A ClassNotFoundException propagates, so a missing extra class fails the test rather than
        // being skipped. The Set absorbs any class the scan already found.
        result.add(Class.forName("org.ixravio.data.coefficients.DeveloperModelCoefficients"));
        result.add(Class.forName("org.ixravio.data.coefficients.EmploymentLocationChoiceCoefficients"));
        result.add(Class.forName("org.ixravio.data.coefficients.HouseholdLocationChoiceCoefficients"));
        result.add(Class.forName("org.ixravio.data.coefficients.LandPriceCoefficients"));
        result.add(Class.forName("org.ixravio.data.coefficients.ResidentialLandShareCoefficients"));
        // ModelsRun lies outside org/ixravio/data, so the directory scan cannot reach it.
        result.add(Class.forName("org.ixravio.export.ModelsRun"));
    }


    
    
}
