/*
 * Collects, for one named descriptor, parallel lists of element names, descriptors, annotation
 * lists and optional flags, with elementNameSet rejecting repeated names. registerElement appends
 * to all four lists together, so position i in each list describes the same element, given an
 * empty annotation list and optional set to false.
 */
package descriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import live.vync.core.network.ExceptionThrower;

import strings.StringBuilders;

public final class DescriptorBuilder {
    public List annotations;
    public final ArrayList elementAnnotations;
    public final ArrayList elementDescriptors;
    public final HashSet elementNameSet;
    public final ArrayList elementNames;
    public final ArrayList elementOptionals;
    public final String name;
    public DescriptorBuilder(String name) {
        this.name = name;
        this.annotations = CollectionsKt.emptyList();
        this.elementNames = new ArrayList();
        this.elementNameSet = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptionals = new ArrayList();
    }

    public static void registerElement(DescriptorBuilder descriptorBuilder, String str, SerialDescriptor serialDescriptor) {

        List list = CollectionsKt.emptyList();

        // A name already in the set makes add return false, for example a second "id"; then no
        // list grows and ExceptionThrower.raise receives the message and the builder name.
        if (descriptorBuilder.elementNameSet.add(str)) {
            descriptorBuilder.elementNames.add(str);
            descriptorBuilder.elementDescriptors.add(serialDescriptor);
            descriptorBuilder.elementAnnotations.add(list);
            descriptorBuilder.elementOptionals.add(false);
        } else {
            ExceptionThrower.raise(StringBuilders.build("Element with name '", str, "' is already registered in "), descriptorBuilder.name);
        }
    }
}
